/*
 * Renders tribe rows, copying name, member count, post count and joined flag from the shared
 * TribeManager cache into each list entry before showing it. Glide loads each icon from a
 * per-tribe URL, using the cached update date as the signature. A single TribeItemClickListener
 * built in the constructor handles every row's action button and finds its tribe through the
 * button's tag. The static accessors give that listener the context, the tribe service and the
 * list.
 */
package com.seltavex.apollo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.TribeService;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

import unnamed.TribeItemClickListener;

public class TribeListAdapter extends BaseAdapter {
  private List<Tribe> tribes;
  private Context context;
  private LayoutInflater inflater;
  /**
   * One instance shared by all rows.
   */
  private TribeItemClickListener clickListener;
  private TribeService tribeService;

  // 供监听器访问的静态方法
  public static Context getContext(TribeListAdapter adapter) {
    return adapter.context;
  }

  public static TribeService getTribeService(TribeListAdapter adapter) {
    return adapter.tribeService;
  }

  public static List getTribes(TribeListAdapter adapter) {
    return adapter.tribes;
  }

  /**
   * 构造方法
   * @param context
   * @param tribes
   */
  public TribeListAdapter(Context context, List<Tribe> tribes) {
    this.context = context;
    this.tribes = tribes;
    this.inflater = LayoutInflater.from(context);
    // Created before any getView call, so every row's button gets the same non-null listener.
    this.clickListener = new TribeItemClickListener(this, null);
    tribeService = new TribeService(this.context);
  }

  public void changeAdapter(List<Tribe> tribes) {
    this.tribes = tribes;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return tribes.size();
  }

  @Override
  public Object getItem(int position) {
    return tribes.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.listview_created_tribe, parent, false);
    }
    ImageView headIcon = ViewHolderUtil.get(convertView, R.id.iv_logo);
    TextView tribeName = ViewHolderUtil.get(convertView, R.id.tribeName);
    TextView followNumber = ViewHolderUtil.get(convertView, R.id.memberCount);
    TextView todayTopicNumber = ViewHolderUtil.get(convertView, R.id.todayTopicNumber);
    ImageView ownerImg = ViewHolderUtil.get(convertView, R.id.ownerImg);

    Tribe tribe = tribes.get(position);
    // Every tribe shown must have an entry in TribeManager.mTribeMap under its tid; isOwner is not
    // copied from the cache and comes from the list entry.
    Tribe tribeCache = TribeManager.mTribeMap.get(tribe.getTid());
    tribe.setName(tribeCache.getName());
    tribe.setMemberCount(tribeCache.getMemberCount());
    tribe.setPostCount(tribeCache.getPostCount());
    tribe.setIsJoin(tribeCache.getIsJoin());

    // For example, tid 5 gives BASE_URL + "/tribe/icon/5/5_M.png"; a new update date in the cache
    // changes the signature and reloads the icon.
    String pngUrl = String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", tribe.getTid(), tribe.getTid());
    Glide.with(context).load(pngUrl).asBitmap()
        .signature(new StringSignature("" + tribeCache.getUpdateDate()))
        .placeholder(R.drawable.tribe_default_icon).error(R.drawable.tribe_default_icon).into(headIcon);
    tribeName.setText(tribe.getName());
    followNumber.setText("关注" + tribe.getMemberCount());
    todayTopicNumber.setText("今日话题" + tribe.getPostCount());

    // Owners get the settings background with the image cleared. Non-owners get add on white when
    // not joined and remove on orange when joined. Any other value leaves the recycled button as
    // it was.
    if (tribe.getIsOwner() == 1) {
      ownerImg.setBackgroundResource(R.drawable.ic_action_settings);
      ownerImg.setImageResource(0);
    } else if (tribe.getIsOwner() == 0) {
      if (tribe.getIsJoin() == 0) {
        ownerImg.setImageResource(R.drawable.ic_action_add);
        ownerImg.setBackgroundResource(R.drawable.button_selector_white);
      } else if (tribe.getIsJoin() == 1) {
        ownerImg.setImageResource(R.drawable.ic_action_remove);
        ownerImg.setBackgroundResource(R.drawable.button_selector_orange);
      }
    }
    // The tag is reset on every bind, so the shared listener acts on this row's tribe.
    ownerImg.setTag(tribe);
    ownerImg.setOnClickListener(clickListener);
    return convertView;
  }
}
