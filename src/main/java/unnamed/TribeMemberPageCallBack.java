/*
 * Handles each page of the activity's second member list, whose fields are the "Other" accessors
 * of TribeMemberActivity. It mirrors the main list callback. It caches the members as users,
 * stores the page count and current page from the response, replaces the list on page 1 or appends
 * on later pages, then signals the handler. The codes are 400 for a non-empty list, 600 for an
 * empty one, 500 for a server error with its text, and -1 for a request failure.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Page;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.TribeMemberActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class TribeMemberPageCallBack extends RequestCallBack<String> {
    final TribeMemberActivity activity;

    public TribeMemberPageCallBack(TribeMemberActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        ResultSet resultSet = GsonUtils.parse(stringResponseInfo.result, new TribeMemberPageTypeToken(this).getType());
        LogUtils.d(resultSet.toString());

        if (resultSet.isSuccess()){
            // Raw cast. The token's generic type makes Gson build Member elements.
            Page<Member> page = (Page)resultSet.getData();
            List<Member> members = page.getData();
            // 更新成员信息
            UserManager.cacheUserWithMemberList(members, TribeMemberActivity.getUserDao(activity));
            //设置总页数
            TribeMemberActivity.setOtherPageCount(activity, page.getPageCount());
            //设置当前页
            TribeMemberActivity.setOtherCurrentPage(activity, page.getCurrentPage());
            //并设置列表数据
            if( TribeMemberActivity.getOtherCurrentPage(activity) == 1){
                // The page number read back here is the server's value. Page 1 replaces the list,
                // so earlier pages are discarded.
                TribeMemberActivity.setOtherMembers(activity, members);
            }else if ( TribeMemberActivity.getOtherCurrentPage(activity) > 1){
                //页码大于1,证明是加载更多的模式,那么把当前页的成员追加到全局的列表中
                TribeMemberActivity.getOtherMembers(activity).addAll(members);
            }
            Message msg = new Message();
            // Unlike the main list callback, no has-members flag is set. Only the code separates a
            // non-empty list (400) from an empty one (600).
            if(TribeMemberActivity.getOtherMembers(activity)!=null&& TribeMemberActivity.getOtherMembers(activity).size()!=0){
                msg.what=400;
            }else{
                msg.what=600;
            }


            UIHandler.sendMessage(msg, activity);
        }
        else{
            String errMsg = resultSet.getMessage();
            Message message = new Message();
            message.obj=errMsg;
            message.what=500;
            UIHandler.sendMessage(message, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
