/*
 * Supplies rows for ActInfoActivity's participant list, each showing a member's real name and
 * telephone. setMembers swaps the list and asks the view to redraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.model.ActJoinMember;
import com.seltavex.apollo.ui.ActInfoActivity;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

public class JoinMemberAdapter extends BaseAdapter
{
	private List<ActJoinMember> members;
	
	final ActInfoActivity activity;

	/**
	 * The raw List is stored unchecked as List<ActJoinMember>; a null list makes getCount throw.
	 */
	public JoinMemberAdapter(ActInfoActivity activity, List members)
	{
		this.activity = activity;
		this.members = members;
	}
	
	public void setMembers(List<ActJoinMember> members)
	{
		this.members = members;
		
		// Without this notification the list view would keep showing the old rows.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return members.size();
	}

	@Override
	public Object getItem(int position)
	{
		return members.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are inflated only when no recycled view is given; recycled rows are refilled below.
		if(convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(R.layout.join_member_item, parent, false);
		}
		
		TextView telephone = ViewHolderUtil.get(convertView, R.id.txt_join_member_ftelephone);
		TextView realName = ViewHolderUtil.get(convertView, R.id.txt_join_member_fzjyclass);
		
		ActJoinMember rowItem = members.get(position);
		realName.setText(rowItem.getRealName());
		telephone.setText(rowItem.getTelephone());
		
		return convertView;
	}

}
