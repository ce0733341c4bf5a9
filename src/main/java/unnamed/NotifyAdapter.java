/*
 * Binds notification invitations to list rows and turns taps on a row into actions for
 * MessageActivity. getView fills a row from one Notify: the sender's avatar and name, the tribe or
 * activity name, and the date. For tribe invitations (type 1001) it also shows either agree and
 * reject buttons or a status label. Each clickable view is tagged with its Notify and shares this
 * adapter as its listener, so onClick knows which notification was tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.db.Notify;
import com.seltavex.apollo.db.NotifyAct;
import com.seltavex.apollo.db.NotifyTribe;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;
import com.seltavex.apollo.ui.MessageActivity;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的通知
 */
public class NotifyAdapter extends BaseAdapter implements View.OnClickListener {
  /**
   * Backing list whose order is the row order; getCount reads its size directly, so it must not be
   * null.
   */
  private List<Notify> notifies;
  /**
   * Built once and reused for every row instead of once per getView call.
   */
  private SimpleDateFormat dateFormat;
  final MessageActivity activity;

  public NotifyAdapter(MessageActivity activity, List notifies, PrivateMessageCallback callback) {
    this(activity, notifies);
  }

  private NotifyAdapter(MessageActivity activity, List notifies) {
    this.activity = activity;
    this.notifies = notifies;
    dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.CHINA);
  }

  /**
   * Static entry point for MessageActivity to swap in a new list; the adapter keeps the given
   * reference rather than a copy.
   */
  public static void updateNotifies(NotifyAdapter adapter, List notifies) {
    adapter.setNotifies(notifies);
  }

  private void setNotifies(List<Notify> notifies) {
    this.notifies = notifies;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return notifies.size();
  }

  @Override
  public Object getItem(int position) {
    return notifies.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Inflates only when the list offers no recycled row; otherwise the views below are rebound on
    // the reused one.
    if (convertView == null) {
      LayoutInflater inflater;
    	inflater = activity.getLayoutInflater();
      convertView = inflater.inflate(R.layout.item_invite, parent, false);
    }

    CircleImageView imgAvatar = ViewHolderUtil.get(convertView, R.id.img_avatar_invite_item);
    TextView txtAgree = ViewHolderUtil.get(convertView, R.id.txt_agree_invite_item);
    TextView txtReject = ViewHolderUtil.get(convertView, R.id.txt_refuse_invite_item);
    TextView txtAction = ViewHolderUtil.get(convertView, R.id.txt_focus_invite_item);
    TextView txtInviteFrom = ViewHolderUtil.get(convertView, R.id.txt_invite_from_invite_item);
    TextView txtTribe = ViewHolderUtil.get(convertView, R.id.txt_tribe_invite_item);
    TextView txtDate = ViewHolderUtil.get(convertView, R.id.txt_date_invite_item);
    TextView txtStatus = ViewHolderUtil.get(convertView, R.id.txt_invite_status_invite_item);
    LinearLayout layoutAction = ViewHolderUtil.get(convertView, R.id.layout_btnBox_invite_item);
    
    Notify notify = notifies.get(position);

    // The avatar URL uses the sender id twice, e.g. sender 7 gives BASE_URL +
    // "/user/head/7/7_M.png"; the default head icon shows while loading and on error.
    Glide.with(activity)
              .load(String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", notify.getFromUserId(), notify.getFromUserId()))
              .asBitmap()
              .placeholder(R.drawable.n_defalt_user_head_icon)
              .error(R.drawable.n_defalt_user_head_icon)
              .into(imgAvatar);
    // Type 1001 is a tribe invitation and type 2001 an activity invitation, matching what onClick
    // reads from each.
    if (notify.getType().intValue() == 1001) {
      txtAction.setText("邀请您加入");

      // Statuses 0 and 1 are unanswered, so the agree and reject buttons show; 1000, 2000, 1001
      // and 2001 hide the buttons and show a status label instead.
      if (notify.getStatus().intValue() == 0 || notify.getStatus().intValue() == 1) {
        layoutAction.setVisibility(View.VISIBLE);
        txtStatus.setVisibility(View.GONE);
      } else if (notify.getStatus().intValue() == 1000) {
        layoutAction.setVisibility(View.GONE);
        txtStatus.setVisibility(View.VISIBLE);
        txtStatus.setText("已同意");
      } else if (notify.getStatus().intValue() == 2000) {
        layoutAction.setVisibility(View.GONE);
        txtStatus.setVisibility(View.VISIBLE);
        txtStatus.setText("已拒绝");
      } else if (notify.getStatus().intValue() == 1001) {
        layoutAction.setVisibility(View.GONE);
        txtStatus.setVisibility(View.VISIBLE);
        if (notify.getType().intValue() == 1001) {
          txtStatus.setText("已同意，您已加入过该部落");
        } else {
          txtStatus.setText("已同意");
        }
      } else if (notify.getStatus().intValue() == 2001) {
        layoutAction.setVisibility(View.GONE);
        txtStatus.setVisibility(View.VISIBLE);
        if (notify.getType().intValue() == 1001) {
          txtStatus.setText("已拒绝，您已加入过该部落");
        }
      }
    } else if (notify.getType().intValue() == 2001) {
      // Activity invitations get no buttons or status label; only the action text differs.
      txtAction.setText("邀请您参加");
      layoutAction.setVisibility(View.GONE);
      txtStatus.setVisibility(View.GONE);
    }

    txtInviteFrom.setText(notify.getFromUserName());
    txtTribe.setText(notify.getPName());
    // 设置通知日期
    Date date = new Date(notify.getCreateDate()); //毫秒转换为日期
    // The millisecond timestamp is formatted with the full pattern, and
    // DateUtil.formatDateStr2Desc then turns that string into the shown text, given the date-only
    // pattern.
    txtDate.setText(DateUtil.formatDateStr2Desc(dateFormat.format(date),"yyyy-MM-dd"));

    // Tags are reset on every bind because rows are recycled; otherwise a tap would act on the
    // notification a reused view showed before.
    txtInviteFrom.setTag(notify);
    txtInviteFrom.setOnClickListener(this);
    txtTribe.setTag(notify);
    txtTribe.setOnClickListener(this);
    txtAgree.setTag(notify);
    txtAgree.setOnClickListener(this);
    txtReject.setTag(notify);
    txtReject.setOnClickListener(this);
    return convertView;
  }

  @Override
  public void onClick(View view) {
    Notify notify = (Notify) view.getTag();
    switch (view.getId()) {
    case R.id.txt_agree_invite_item:
      // 同意按钮
      MessageActivity.agreeInvite(activity, notify);
      break;
    case R.id.txt_refuse_invite_item:
      // 拒绝按钮
      MessageActivity.rejectInvite(activity, notify);
      break;
    case R.id.txt_invite_from_invite_item:
      // 邀请人姓名
      Member member = new Member();
      member.setIsFollow(notify.getFromUserIsFollow());
      member.setUserId(notify.getFromUserId());
      member.setNickName(notify.getFromUserName());
      ConstantUtils.CUR_MEMBER = member;
      Intent intent = new Intent(activity, UserInfoActivity.class);
      activity.startActivity(intent);
      break;
    case R.id.txt_tribe_invite_item:
      // 点击了部落名称
      if (notify.getType().intValue() == 1001) {
        //If clicked notify is about "Tribe"
        NotifyTribe tribe = notify.getTribe();
        // A missing tribe shows a toast, and break leaves the switch without opening any screen.
        if (tribe == null) {
          ToastUtil.showToast(activity, "您访问的部落不存在");
          break;
        }
        // Copies nine fields of the stored tribe into a Tribe, which reaches TribeDetailActivity
        // through ConstantUtils.CUR_TRIBE rather than the intent.
        Tribe curTribe = new Tribe(tribe.getTid(), tribe.getName(), tribe.getIsJoin(), tribe.getIntroduce(), tribe.getMemberCount(), tribe.getIsPrivate(), tribe.getIsOwner(), tribe.getPostCount(), tribe.getUpdateDate());
        ConstantUtils.CUR_TRIBE = curTribe;
        // intent was declared in the invite-from case; all cases of a switch share one scope, so
        // it is only reassigned here.
        intent = new Intent(activity, TribeDetailActivity.class);
        activity.startActivity(intent);
      } else if (notify.getType().intValue() == 2001) {
        // 如果是活动
        NotifyAct act = notify.getAct();
        if (act == null) {
          ToastUtil.showToast(activity, "该活动已被删除");
          break;
        }
        // Unlike the tribe path, the activity travels in the intent as the "notifyAct" extra.
        intent = new Intent(activity, ActivitiesDetailActivity.class);
        intent.putExtra("notifyAct", act);
        activity.startActivity(intent);
      }
      break;
    default:
      break;
    }
  }
}
