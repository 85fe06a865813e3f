/*
 * Lets the user set a gender and interest tags, then submits both through prepare. Tag choices are
 * held as a list of ChatTagEntity built from six fixed labels and a 0/1 string stored under
 * SET_TAG. The grid toggles entries in place, and confirm turns the list back into that string,
 * saves it and sends it. Gender is stored under SET_GENDER, apart from the match screen's
 * MATCH_GENDER.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.constant.SPkey;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.adapter.ChatTagAdapter;
import com.ixvitro.paperplane.message.chat.entity.ChatTagEntity;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnonymousSetActivity extends BaseActivity<Void> {

    private Context mContext;
    private GetAPIManager manager;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ivFemale)
    ImageView ivFemale;
    @BindView(R.id.ivMale)
    ImageView ivMale;

    /**
     * The order of these labels fixes which character of the stored SET_TAG string belongs to
     * which tag. Reordering them would reassign saved choices.
     */
    private final String[] tags = new String[]{"文字" ,"财经", "娱乐八卦", "影视", "综艺", "区块链"};
    /**
     * Built by initTagsList and shared by the adapter, the item click listener and
     * getSeletedString. A toggle made through the listener is seen by the other two.
     */
    private List<ChatTagEntity> list;
    /**
     * 1 means male and 0 female, as setMale and setFemale set it. initGender loads it from
     * SET_GENDER.
     */
    private int gender;


    public static final void launch(Context context){
        if(UserData.getInstance().notLoginThenGoLogin()){
            return;
        }
        Intent intent = new Intent(context, AnonymousSetActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_anonymous_set;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }

    /**
     * A null return means the user was sent to log in instead. Callers must check the result
     * before starting it.
     */
    public static Intent getIntent(Context context){
        boolean isLogin = WalletPlaneUtils.isLoginJumpLogin(context);
        if(!isLogin){
            return null;
        }
        Intent intent = new Intent(context, AnonymousSetActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        return intent;
    }

    private void initArguments(){
        boolean isLogin = UserData.getInstance().isLogin();
        if(isLogin){
            Bundle bundle = getIntent().getExtras();
        }
    }

    /**
     * initData must run before initView, because initRecyclerView hands list to the adapter. In
     * the reverse order the adapter would receive null.
     */
    @Override
    public void onPrepareData() {
        this.mContext = this;
        this.manager = GetAPIManager.getInstance();
        initArguments();
        initData();
        initView();
    }

    @OnClick({R.id.ivFemale, R.id.ivMale, R.id.fb_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivFemale:
                setFemale();
                break;
            case R.id.ivMale:
                setMale();
                break;
            // The tag string is saved before the request, so the local choice persists even if the
            // server call fails. interest is the six flags followed by twelve zeros: "100000"
            // becomes "100000000000000000", 18 characters.
            case R.id.fb_confirm:
                String str = getSeletedString();
                SPUtils.getInstance(SPkey.getChatGroup()).put("SET_TAG", str);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sex", gender);
                    jsonObject.put("interest", str+"000000000000");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // observeOn moves the callbacks to the main thread, so the toast calls run on the
                // UI thread.
                manager.prepare(jsonObject.toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JSONResult<String> jsonResult) {

                                // A failed result shows the server's message. A transport error
                                // goes to onError and shows the fixed failure text instead.
                                if (jsonResult.isSuccess()){
                                    ToastUtil.success("设置成功");
                                } else {
                                    ToastUtil.error(jsonResult.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.error("设置失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );

                break;
        }
    }

    /**
     * Walks list in order and writes 1 for a selected tag and 0 otherwise. With the first two of
     * six selected this gives "110000", and an empty list gives an empty string.
     */
    private String getSeletedString() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isSeleted()){
                stringBuffer.append(1);
            } else {
                stringBuffer.append(0);
            }
        }
        return stringBuffer.toString();
    }

    private void initData() {
        initTagsList();
    }

    private void initView() {
        initRecyclerView();
        initGender();
    }

    /**
     * A missing SET_GENDER entry reads as 1. Any value but 1 is treated as female, and the chosen
     * branch writes the value back.
     */
    private void initGender() {
        gender = SPUtils.getInstance(SPkey.getChatGroup()).getInt("SET_GENDER", 1);
        if(gender == 1){
            setMale();
        } else {
            setFemale();
        }
    }

    private void initRecyclerView() {

        // The adapter receives the same list object that the listener and getSeletedString use.
        ChatTagAdapter tagAdapter = new ChatTagAdapter(list);

        // Three columns lay the six tags out in two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped entity's flag, and setData redraws that one position. The
                // change lives only in memory until confirm saves it.
                ChatTagEntity tagEntity = list.get(position);
                tagEntity.setSeleted(!tagEntity.isSeleted());
                tagAdapter.setData(position, tagEntity);
            }
        });
        recyclerView.setAdapter(tagAdapter);

    }

    private List<ChatTagEntity> initTagsList() {
        // The default "100000" preselects only the first tag. The string is read one character per
        // tag, so it must have at least six characters or charAt throws
        // StringIndexOutOfBoundsException. Any character other than '1' counts as unselected.
        String str = SPUtils.getInstance(SPkey.getChatGroup()).getString("SET_TAG", "100000");
        list = new ArrayList<ChatTagEntity>();
        for (int i = 0; i < tags.length; i++) {
            ChatTagEntity chatTagEntity = new ChatTagEntity();
            char a = str.charAt(i);
            if(a == '1'){
                chatTagEntity.setSeleted(true);
            } else {
                chatTagEntity.setSeleted(false);
            }
            chatTagEntity.setTag(tags[i]);
            list.add(chatTagEntity);
        }
        return list;
    }

    private void initFragment() {
    }
    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @OnClick(R.id.ivBack)
    public void onBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Works like the match screen's toggle but persists under SET_GENDER, so the two screens keep
     * separate gender choices.
     */
    public void setMale() {
        gender = 1;
        ivMale.setBackground(getResources().getDrawable(R.drawable.anonymous_bja));
        ivFemale.setBackground(getResources().getDrawable(R.drawable.anonymous_bjb));
        SPUtils.getInstance(SPkey.getChatGroup()).put("SET_GENDER", gender);
    }

    public void setFemale() {
        gender = 0;
        ivMale.setBackground(getResources().getDrawable(R.drawable.anonymous_bjb));
        ivFemale.setBackground(getResources().getDrawable(R.drawable.anonymous_bja));
        SPUtils.getInstance(SPkey.getChatGroup()).put("SET_GENDER", gender);
    }

}
