/*
 * Shows the user's experience and level screen. launch passes a JSON user string, and
 * onPrepareData uses it to fill the avatar and nickname. onPrepareData then starts the experience
 * request and builds two fixed, non-scrolling lists from paired string arrays. The server reply is
 * delivered on the main thread, and showData turns its numbers into level labels, a disabled
 * progress bar and the level widget. The loading dialog opened before the request is closed in
 * onComplete or onError.
 */
package com.ixvitro.paperplane.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.adapter.ExperienceDetailsAdapter;
import com.ixvitro.paperplane.mine.adapter.ExperienceDetailsAdapter1;
import com.ixvitro.paperplane.mine.entity.ExpVo;
import com.ixvitro.paperplane.mine.entity.ExperienceDetailsEntity;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.view.QQLevelBar;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 经验明细
 */
public class ExperienceDetailsActivity extends BaseActivity<Void> {


    @BindView(R.id.ivUserImage)
    ImageView ivUserImage;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    /**
     * Disabled in onPrepareData so the user cannot drag it; showData sets its max and progress
     * from the server values.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvGrade1)
    TextView tvGrade1;
    @BindView(R.id.tvMenoy)
    TextView tvMenoy;
    @BindView(R.id.tvGrade2)
    TextView tvGrade2;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvCurrentExperience)
    TextView tvCurrentExperience;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvHaveExperience)
    TextView tvHaveExperience;
    @BindView(R.id.tvHowMuchDifference)
    TextView tvHowMuchDifference;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ppLevel)
    QQLevelBar ppLevel;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;

    /**
     * Assigned in onPrepareData before getQueryExp uses it.
     */
    private GetAPIManager manager;
    private ExperienceDetailsAdapter mAdapter;      //经验明细
    private ExperienceDetailsAdapter1 mAdapter1;

    /**
     * These lists are handed to the two adapters as their backing lists; rows are then added
     * through the adapters.
     */
    private List<ExperienceDetailsEntity> list;
    private List<ExperienceDetailsEntity> list1;
    /**
     * Paired by index with exExperience, so entry 4 shows the online-hour task with "60".
     * initRecyclerView loops over exName.length and indexes exExperience, so the two arrays must
     * keep equal lengths or the loop throws ArrayIndexOutOfBoundsException.
     */
    private String[] exName = {"完成每日点赞/吐槽任务", "完成每日评论任务", "完成每日分享任务"
            , "完成每日发表任务", "在线每小时", "每日签到"};

    private String[] exExperience = {"10", "20", "20", "10", "60", "..."};


    /**
     * Paired by index with exExperience1 for the second list; the same index 0..4 is also stored
     * as each row's icon index.
     */
    private String[] exName1 = {"1", "3", "9", "27", "81"};

    private String[] exExperience1 = {"1", "2200", "20700", "96700", "398200"};

    //用户信息
    private String userDataString = "";

    /**
     * The extra key "userData" must match the key that onPrepareData reads back.
     */
    public static final void launch(Context from, String userData) {
        Intent intent = new Intent(from, ExperienceDetailsActivity.class);
        intent.putExtra("userData", userData);
        from.startActivity(intent);
    }


    @Override
    protected int defineLayoutId() {
        return R.layout.activity_experience_details;
    }

    @Override
    public void onPrepareData() {
        // The manager and both lists are created first, because getQueryExp and getDataAll below
        // depend on them.
        manager = GetAPIManager.getInstance();
        list = new ArrayList<>();
        list1 = new ArrayList<>();
        seekBar.setEnabled(false);
        userDataString = getIntent().getStringExtra("userData");
        // A null or empty extra skips the header. A null parse result is also skipped, so the
        // avatar and name keep their layout defaults.
        if (!TextUtils.isEmpty(userDataString)) {
            User mineFragmentUser = GsonUtils.fromJson(userDataString, User.class);
            if (mineFragmentUser != null) {
                // The avatar URL is API_Avatar_Url followed by the user's head image path; the
                // default avatar resource is used as the fallback image.
                ToolImage.displayImageRound(GetAPIManager.API_Avatar_Url + mineFragmentUser.getHeadImg(), ivUserImage, R.mipmap.defualt_user_avatar);
                tvUserName.setText(mineFragmentUser.getNickName());
            }

        }

        // The request runs asynchronously, so the lists below are built before showData runs.
        getQueryExp();
        getDataAll();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }


    /**
     * 初始化两个经验列表
     */
    private void getDataAll() {
        initRecyclerView();
        initRecyclerView1();
    }

    /**
     * Overrides canScrollVertically to return false, which turns off this list's own vertical
     * scrolling.
     */
    private void initRecyclerView() {
        mAdapter = new ExperienceDetailsAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setAdapter(mAdapter);

        // This local list shadows the field of the same name. It collects the rows, which then go
        // to the adapter through addAll.
        List<ExperienceDetailsEntity> list = new ArrayList<>();
        for (int i = 0; i < exName.length; i++) {
            ExperienceDetailsEntity e = new ExperienceDetailsEntity();
            e.setExperienceName(exName[i]);
            e.setExperience(exExperience[i]);
            list.add(e);
        }
        mAdapter.addAll(list);
    }

    private void initRecyclerView1() {
        mAdapter1 = new ExperienceDetailsAdapter1(this, list1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setAdapter(mAdapter1);
        // Rows are added one at a time; setExperienceIcon(i) gives each row its position 0..4 as
        // its icon index.
        for (int i = 0; i < exName1.length; i++) {
            ExperienceDetailsEntity e = new ExperienceDetailsEntity();
            e.setExperienceName(exName1[i]);
            e.setExperience(exExperience1[i]);
            e.setExperienceIcon(i);
            mAdapter1.add(e);

        }

    }

    /**
     * 查询经验值明细
     */
    private void getQueryExp() {
        // The dialog opened here is closed only in onComplete or onError.
        showDialog();
        // observeOn the main thread lets onNext update views directly.
        manager.queryExp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<ExpVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<ExpVo> value) {
                        // Code "0" with content calls showData, and code "0" with null content
                        // shows the server message. Any other code shows the message as a
                        // CONFUSING toast.
                        if (value.getCode().equals("0")) {
                            if (value.getContent() != null) {
                                showData(value.getContent());
                            } else {
                                ToastUtil.showRaw("" + value.getMsg());
                            }
                        } else {
                            ToastUtil.showRaw(value.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    /**
     * Each getter value is read through Integer.valueOf where arithmetic is needed. For example,
     * lackExp 300, exp 2500 and allExp 2200 give a bar max of 600 and a progress of 300, so the
     * bar is half full.
     */
    private void showData(ExpVo vo) {
        tvCurrentExperience.setText("" + vo.getTodyExp());
        tvDistance.setText("" + vo.getLackExp());
        tvHaveExperience.setText("已获得" + vo.getExp() + "经验值");

        tvGrade.setText("P" + vo.getLv());
        tvGrade1.setText("P" + vo.getLv());
        // The label for the next level is the current level plus one, so level 3 shows "P4".
        tvGrade2.setText("P" + (Integer.valueOf(vo.getLv()) + 1));

        //剩余经验+总经验 - 所有经验 = 本级经验
        int Max = Integer.valueOf(vo.getLackExp()) + Integer.valueOf(vo.getExp()) - Integer.valueOf(vo.getAllExp());
        seekBar.setMax(Max);
        //总经验减所有的经验 等于本级获得的经验
        int Progress = Integer.valueOf(vo.getExp()) - Integer.valueOf(vo.getAllExp());
        seekBar.setProgress(Progress);

        ppLevel.setLevel(vo.getLv());

    }


    /**
     * Both ids reach this method, but only ivBack is handled, and it closes the screen.
     */
    @OnClick({R.id.ivBack, R.id.llTop})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }
}
