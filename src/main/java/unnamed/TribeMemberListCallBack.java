/*
 * Handles each page of the tribe member list response and writes it into TribeMemberActivity's
 * shared state before signalling its handler. On success it caches the members as users and stores
 * the page count and current page. It then replaces the member list for page 1 or appends to it
 * for later pages. The message code reports a non-empty list (100), an empty list (300), a server
 * error with its text (200), or a request failure (-1).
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

public class TribeMemberListCallBack extends RequestCallBack<String> {
    final TribeMemberActivity activity;

    public TribeMemberListCallBack(TribeMemberActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        ResultSet resultSet = GsonUtils.parse(stringResponseInfo.result, new TribeMemberListTypeToken(this).getType());
        LogUtils.d(resultSet.toString());

        if (resultSet.isSuccess()){
            // Raw cast. The token's full generic type makes Gson build Member elements, but the
            // compiler cannot check that.
            Page<Member> page = (Page)resultSet.getData();
            List<Member> members = page.getData();
            // 更新成员信息
            UserManager.cacheUserWithMemberList(members, TribeMemberActivity.getUserDao(activity));
            // The page count and current page come from the response, not from the page that was
            // requested.
            TribeMemberActivity.setPageCount(activity, page.getPageCount());
            //设置当前页
            TribeMemberActivity.setCurrentPage(activity, page.getCurrentPage());
            //并设置列表数据
            if( TribeMemberActivity.getCurrentPage(activity) == 1){
                // Page 1 replaces the list reference, so a refresh drops the pages loaded earlier.
                TribeMemberActivity.setMembers(activity, members);
            }else if ( TribeMemberActivity.getCurrentPage(activity) > 1){
                //页码大于1,证明是加载更多的模式,那么把当前页的成员追加到全局的列表中
                TribeMemberActivity.getMembers(activity).addAll(members);
            }
            Message msg = new Message();
            // Checked after merging, so the flag and code describe the whole accumulated list, not
            // just this page.
            if(TribeMemberActivity.getMembers(activity)!=null&& TribeMemberActivity.getMembers(activity).size()!=0){
                TribeMemberActivity.setHasMembers(activity, true);
                msg.what=100;

            }else{

                TribeMemberActivity.setHasMembers(activity, false);
                msg.what=300;
            }


            UIHandler.sendMessage(msg, activity);
        }
        else{
            String errMsg = resultSet.getMessage();
            Message message = new Message();
            message.obj=errMsg;
            message.what=200;
            UIHandler.sendMessage(message, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
