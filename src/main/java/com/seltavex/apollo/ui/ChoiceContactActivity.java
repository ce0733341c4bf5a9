/*
 * Lets the user choose a contact from the accounts they follow and their fans, with a local name
 * search and a hand-off to a global search screen. onCreate gets the user DAO, pinyin parser and
 * comparator. initViews then wires three click sources to onClick, shows the loading dialog and
 * posts the fans-and-follows request with a callback holding this activity. handleMessage closes
 * the dialog and, on success, sorts sortModels and shows them in a sectioned adapter. A local
 * search filters allMembers into matchedMembers, swaps the list to a flat MemberListAdapter and
 * sets the searched flag; static accessors let listeners and callbacks read and replace these
 * lists.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.SortWithSectionAdapter;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.SortModel;
import com.seltavex.apollo.utils.CharacterParser;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ContactItemClickListener;
import unnamed.MemberListCallback;
import unnamed.ContactSortViewCall;
import unnamed.ContactSortModelComparator;
import unnamed.MemberListAdapter;

/**
 * Description: 选择联系人
 */
public class ChoiceContactActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Outcome codes compared with msg.what in handleMessage; MSG_FAILURE expects a String in
     * msg.obj.
     */
    private final static int MSG_ERROR = 0;
    private final static int MSG_SUCCESS = 1;
    private final static int MSG_FAILURE = 3;

    private EditText searchInput;
    private ImageView searchButton;
    private ListView listView;
    private LinearLayout emptyView;
    private MaterialDialog loadingDialog;
    private View footerView;

    /**
     * Flat adapter for local search results, while adapter holds the sectioned full list; onClick
     * and handleMessage swap the ListView between them.
     */
    private MemberListAdapter memberAdapter;
    private SortWithSectionAdapter adapter;

    private UserDao userDao;
    /**
     * Source for local search, replaced through setAllMembers; it starts empty so a search before
     * data arrives finds nothing.
     */
    private List<Member> allMembers;
    /**
     * A new list object is created on every local search, so the adapter has to be given each new
     * instance.
     */
    private List<Member> matchedMembers;

    private CharacterParser characterParser;
    private List<SortModel> sortModels;
    private ContactSortModelComparator pinyinComparator;
    private String keyWord;
    /**
     * Set to true by the first local search; nothing here resets it. Read through isSearched.
     */
    private boolean searched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_choice_activity);
        loadingDialog = DialogUtil.getLoadingDialog(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // DAO from the application's session, handed to helpers through getUserDao6.
        userDao = MyApplication.getDaoSession(this).getUserDao();
        characterParser = CharacterParser.getInstance();
        // Built once and reused each time sortModels is sorted.
        pinyinComparator = new ContactSortModelComparator(this, null);
        initViews();
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.search_contact_input);
        searchButton = (ImageView) findViewById(R.id.search_contact_btn);
        listView = (ListView) findViewById(R.id.contact_choice_list_view);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        footerView = getLayoutInflater().inflate(R.layout.search_contact_footer, null);

        Button footerButton = (Button) footerView.findViewById(R.id.global_search_btn);
        // The footer and the empty view each contain a button with id global_search_btn, so both
        // end up in the same global-search case of onClick.
        Button emptyButton = (Button) emptyView.findViewById(R.id.global_search_btn);

        searchButton.setOnClickListener(this);
        footerButton.setOnClickListener(this);
        emptyButton.setOnClickListener(this);

        // Added before any setAdapter call; on Android versions before KitKat, adding a footer
        // after setAdapter throws.
        listView.addFooterView(footerView);
        // The footer starts hidden, and onClick shows it only when a local search finds at least
        // one match.
        footerView.setVisibility(View.GONE);

        matchedMembers = new ArrayList<Member>();
        // Created over the initial empty matchedMembers; later result lists reach it through
        // refreshMembers.
        memberAdapter = new MemberListAdapter(this, matchedMembers, null);
        allMembers = new ArrayList<Member>();

        // The dialog stays up until handleMessage removes it.
        loadingDialog.show();
        loadFansAndFollow();

        // 选中联系人
        listView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    /**
     * 加载关注和粉丝
     */
    private void loadFansAndFollow() {
        // Requires ConstantUtils.CUR_USER to be set; page is fixed at "0", so only the first page
        // is requested.
        HttpUtils.post(UrlUtils.User.getFansAndFollow, new MemberListCallback(this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("page", "0"));
    }

    /**
     * 过滤模糊查找的关注和粉丝
     */
    private void filterMembers() {
        // A fresh list is made even on the early return, so an empty or null allMembers gives an
        // empty result instead of earlier matches.
        matchedMembers = new ArrayList<Member>();
        if (allMembers == null || allMembers.size() == 0)
            return;

        for (Member member : allMembers) {
            // Case-sensitive substring match: keyword "an" matches nickname "Dan" but not "DAN".
            // Each member needs a non-null nickname.
            if (member.getNickName().contains(keyWord))
                matchedMembers.add(member);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_contact_btn://筛选出用户
                // The keyword is trimmed, so input of only spaces counts as empty and just shows
                // the hint, leaving the list unchanged.
                keyWord = searchInput.getText().toString().trim();
                if (keyWord.equals("")) {
                    ToastUtil.showToast(this, "请输入用户名搜索");
                    return;
                }

                filterMembers();
                // Replaces whichever adapter was showing, including the sectioned one, with the
                // flat result adapter.
                listView.setAdapter(memberAdapter);
                // Hands the newly created matchedMembers to the adapter, which was built over an
                // earlier list object.
                MemberListAdapter.refreshMembers(memberAdapter, matchedMembers);

                // The footer's global-search button appears under the results only when there is
                // at least one match.
                if (matchedMembers.size() > 0)
                    footerView.setVisibility(View.VISIBLE);

                searched = true;

                break;
            case R.id.global_search_btn://查找其他用户
                keyWord = searchInput.getText().toString().trim();
                if (keyWord.equals("")) {
                    ToastUtil.showToast(this, "请输入用户名搜索");
                    return;
                }

                // The keyword goes to the global search screen as the extra "keyWord".
                Intent intent = new Intent(this, GlobalSearchContactActivity.class);
                intent.putExtra("keyWord", keyWord);
                startActivity(intent);
                break;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs before the switch, so the dialog closes for every outcome code.
        DialogUtil.removeLoadingDialog(loadingDialog);
        // Set only once loading has ended, so the empty layout with its global-search button
        // cannot appear while the request is still running.
        listView.setEmptyView(emptyView);

        switch (msg.what) {
            case MSG_SUCCESS://获取关注和粉丝成功
                // sortModels must be set before this code arrives; it is sorted in place.
                Collections.sort(sortModels, pinyinComparator);
                adapter = new SortWithSectionAdapter(this, sortModels, new ContactSortViewCall(this));
                listView.setAdapter(adapter);
                break;
            case MSG_ERROR:
                ToastUtil.showToast(this, R.string.hint_system_data_error);
                break;
            case MSG_FAILURE:
                // msg.obj must be a String, or this cast throws ClassCastException.
                ToastUtil.showToast(this, (String) msg.obj);
                break;
        }

        return false;
    }

    /**
     * 转换排序模型
     */
    public List<SortModel> toSortModels(List<Member> members) {
        // Uses the same scheme as the city list: each Member gets its upper-cased first pinyin
        // letter as sort letter, or "#" when that letter is not A–Z. Objects are changed in place
        // and returned in input order.
        List<SortModel> sortModels = new ArrayList<SortModel>();

        for (Member member : members) {
            String pinyin = characterParser.getSelling(member.getSortName());
            // getSelling must return at least one character, since substring(0, 1) throws on an
            // empty string.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                member.setSortLetters(sortString.toUpperCase());
            } else {
                member.setSortLetters("#");
            }
            sortModels.add(member);
        }
        return sortModels;
    }


    /* ============================ get / set 函数 ============================ */

    public boolean isSearched() {
        return searched;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public List<Member> getAllMembers() {
        return allMembers;
    }

    public void setAllMembers(List<Member> allMembers) {
        this.allMembers = allMembers;
    }

    public List<Member> getMatchedMembers() {
        return matchedMembers;
    }

    public List<SortModel> getSortModels() {
        return sortModels;
    }

    public void setSortModels(List<SortModel> sortModels) {
        this.sortModels = sortModels;
    }

    public SortWithSectionAdapter getAdapter() {
        return adapter;
    }

    // 供监听器和请求回调访问的静态方法
    public static boolean isSearched(ChoiceContactActivity activity) {
        return activity.isSearched();
    }

    /**
     * Static forwarder under the name getUserDao6; it returns the same DAO as getUserDao.
     */
    public static UserDao getUserDao6(ChoiceContactActivity activity) {
        return activity.getUserDao();
    }

    public static List<Member> getAllMembers(ChoiceContactActivity activity) {
        return activity.getAllMembers();
    }

    public static void setAllMembers(ChoiceContactActivity activity, List<Member> allMembers) {
        activity.setAllMembers(allMembers);
    }

    public static List<Member> getMatchedMembers(ChoiceContactActivity activity) {
        return activity.getMatchedMembers();
    }

    // Every sort model here is a Member (toSortModels).
    @SuppressWarnings("unchecked")
    public static List<Member> getSortModels(ChoiceContactActivity activity) {
        return (List) activity.getSortModels();
    }

    public static void setSortModels(ChoiceContactActivity activity, List<SortModel> sortModels) {
        activity.setSortModels(sortModels);
    }

    public static SortWithSectionAdapter getAdapter(ChoiceContactActivity activity) {
        return activity.getAdapter();
    }

    public static List<SortModel> convertMembers(ChoiceContactActivity activity, List<Member> members) {
        return activity.toSortModels(members);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking named by the local class name, paired with the calls in onPause.
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }
}
