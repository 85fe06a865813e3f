/*
 * Runs a daily task screen: a sign-in streak bar, today's coin and experience totals, and five
 * fixed task rows whose progress comes from the server. onPrepareData builds the rows once, then
 * queryData fetches the task and experience records, and setTask writes the server values into the
 * rows by fixed index. A successful sign-in, a successful reward claim and the adapter's
 * completion callback each call queryData again, so the screen redraws from server state after a
 * change. The share button moves between share, claim and claimed states based on the counted
 * completed tasks and the server's flags.
 */
package com.ixvitro.paperplane.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.customview.ZzHorizontalProgressBar;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.SignVo;
import com.ixvitro.paperplane.mine.adapter.TaskAdapter;
import com.ixvitro.paperplane.mine.dialog.BaseDialog;
import com.ixvitro.paperplane.mine.dialog.TaskDialog;
import com.ixvitro.paperplane.mine.dialog.TurntableDialog;
import com.ixvitro.paperplane.mine.entity.ExpVo;
import com.ixvitro.paperplane.mine.entity.TaskItemEntity;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.mine.entity.UserTask;
import com.ixvitro.paperplane.release.dialog.UploadPhotoDialog;
import com.ixvitro.utils.CommonTransformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class TaskActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills each annotated field below, and unbinding sets them back
     * to null, so they are usable only between those two points.
     */
    @BindView(R.id.fbtnRule)
    FancyButton fbtnRule;
    @BindView(R.id.tvTodayPP)
    TextView tvTodayPP;
    @BindView(R.id.tvTodayExprience)
    TextView tvTodayExprience;
    /**
     * Holds the consecutive sign-in day count, which queryData sets from the server; requestSignIn
     * treats a value of 7 as the full streak that opens the turntable dialog.
     */
    @BindView(R.id.zhpg7Day)
    ZzHorizontalProgressBar progressBar;
    @BindView(R.id.fbtnSignIn)
    FancyButton fbtnSignIn;
    @BindView(R.id.tvCompleteNumber)
    TextView tvCompleteNumber;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.fbtnShare)
    FancyButton fbtnShare;
    @BindView(R.id.gifLuckDraw)
    ImageView gifLuckDraw;
    /**
     * Extra key under which getMyIntent stores a serializable User.
     */
    public static final String KEY_USER = "user";
    private UploadPhotoDialog upload;
    private Context mContext;
    private User mUser;
    private GetAPIManager manager;
    private TaskAdapter taskAdapter;
    private List<TaskItemEntity> tasks;
    public static final String KEY_IMAGE = "image";
    private Bitmap avatar;
    private Uri resultUri;
    public static final int REQUEST_CODE_CUT = 3;
    /**
     * Set to true only when the server's share flag is nonzero and all five tasks count as done; a
     * share-button click calls requestCompleteAll only while it is true.
     */
    private boolean isShare;
    //已经完成的任务个数
    private int completeTask;

    /**
     * Returns at once, starting nothing, when notLoginThenGoLogin reports true; otherwise it
     * starts this activity from the given context.
     */
    public static final void launch(Context context) {
        if (UserData.getInstance().notLoginThenGoLogin()) {
            return;
        }
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds an intent that carries the User under KEY_USER, without the login check that launch
     * does; the caller decides how to start it.
     */
    public static final Intent getMyIntent(Context context, User user) {
        Intent intent = new Intent(context, TaskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_USER, user);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Defers entirely to the base class; no request code, including REQUEST_CODE_CUT, is handled
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int defineLayoutId() {
        return R.layout.activity_task;
    }

    /**
     * Order matters: mContext and manager must be set before initView and queryData, because
     * initRecycle gives mContext to the layout manager and queryData calls manager; the adapter
     * must exist before any queryData result reaches setTask.
     */
    @Override
    public void onPrepareData() {
        mContext = this;
        manager = GetAPIManager.getInstance();
        upload = new UploadPhotoDialog();
        initView();
        queryData();

    }

    /**
     * The empty body means this screen adds no margin of its own for the status bar or action bar
     * heights.
     */
    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }

    @Override
    public void onPrepareDefault() {
        // Hides the base activity's tool view; the layout supplies its own back view, ivBack,
        // which onBackClicked handles.
        setToolViewVisibility(false);
    }

    private void initView() {
        // Passes four corner radii, two of 50 and two of 0, so only two corners of the rule button
        // are rounded.
        fbtnRule.setRadius(new int[]{50, 0, 50, 0});
        Glide.with(this).load(R.drawable.zhuanpan).into(gifLuckDraw);
        initRecycle();
    }

    /**
     * Enables the share button with the share-for-reward label; queryData picks this state when
     * completeTask is 5 and neither earlier branch matched.
     */
    private void setCanShare() {
        fbtnShare.setEnabled(true);
        fbtnShare.setText(getResources().getString(R.string.share_and_get_reward));
    }

    /**
     * Enables the button with the claim label; queryData sets isShare to true alongside it, so a
     * click reaches requestCompleteAll.
     */
    private void setCanGet() {
        fbtnShare.setEnabled(true);
        fbtnShare.setText(getResources().getString(R.string.get_reward));
    }

    /**
     * Final state once the server reports the reward claimed: the button is disabled, so the
     * reward cannot be claimed again from this screen.
     */
    private void setAllCompleted() {
        fbtnShare.setEnabled(false);
        fbtnShare.setText(getString(R.string.already_get_reward));
    }

    /**
     * Builds the rows in a fixed order: good-limit, comment, share, publish, online time. setTask
     * reads and writes them by index 0 to 4, so adding or moving a row here means changing setTask
     * to match.
     */
    private void initRecycle() {
        tasks = new ArrayList<>();
        TaskItemEntity task1 = new TaskItemEntity();
        task1.setImgID(R.mipmap.joba);
        task1.setTaskName(getString(R.string.tc_good));
        TaskItemEntity task2 = new TaskItemEntity();
        task2.setImgID(R.mipmap.jobb);
        task2.setTaskName(getString(R.string.comment));
        TaskItemEntity task3 = new TaskItemEntity();
        task3.setImgID(R.mipmap.jobc);
        task3.setTaskName(getString(R.string.share));
        TaskItemEntity task4 = new TaskItemEntity();
        task4.setImgID(R.mipmap.jobd);
        task4.setTaskName(getString(R.string.publish));
        TaskItemEntity task5 = new TaskItemEntity();
        task5.setImgID(R.mipmap.jobe);
        task5.setTaskName(getString(R.string.online_hour));
        tasks.add(task1);
        tasks.add(task2);
        tasks.add(task3);
        tasks.add(task4);
        tasks.add(task5);
        // The adapter gets a callback that re-runs queryData, so counts and button states refresh
        // after a row's action.
        taskAdapter = new TaskAdapter(tasks, new CompleteCallback() {
            @Override
            public void callback() {
                queryData();
            }
        });
        recycleView.setAdapter(taskAdapter);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    /**
     * Fires two independent requests, task state and today's experience; their results arrive
     * separately and each updates only its own views, so neither waits for the other.
     */
    private void queryData() {
        manager.queryTask().compose(new CommonTransformer()).
                subscribe(new Observer<JSONResult<UserTask>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<UserTask> result) {
                        if (result.isSuccess()) {
                            UserTask task = result.getContent();
                            // intValue drops any fractional part of the coin value, so 12.9 shows
                            // as 12; concatenating with an empty string turns the int into text
                            // for setText.
                            tvTodayPP.setText("" + task.getUser().getGetCoin().intValue());
                            progressBar.setProgress(result.getContent().getUser().getSignIn());
                            // A sign flag of 1 means already signed today, so the button is
                            // disabled and relabeled; any other value re-enables it, which also
                            // undoes a disable left by an earlier query.
                            if (task.getUser().getIsSign() == 1) {
                                setAlreadySignIn();
                            }else{
                                fbtnSignIn.setEnabled(true);
                            }
                            setTask(task);
                            // With five flags counted, the value runs from 0 to 5, and 5 means
                            // every task is done.
                            completeTask = getCompleteNumber(task);
                            tvCompleteNumber.setText("" + completeTask);
                            // Branch order sets priority: a nonzero complete flag wins; next, a
                            // nonzero share flag with all five done gives the claim state; next,
                            // all five done gives the share state. With fewer than five done, no
                            // branch matches and the button keeps its current state. Example:
                            // complete 0, share flag 1, count 5 leads to setCanGet and isShare set
                            // to true.
                            if (task.getUser().getComplete() != 0) {
                                setAllCompleted();
                            } else if (task.getUser().getIsShare() != 0 && completeTask == 5) {
                                isShare = true;
                                setCanGet();
                            } else if (completeTask == 5) {
                                setCanShare();
                            }
                        } else {
                            // On a failed result only the server message is toasted; no view
                            // changes.
                            ToastUtils.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        manager.queryExp().compose(new CommonTransformer()).subscribe(new Observer<JSONResult<ExpVo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<ExpVo> result) {
                if (result.isSuccess()) {
                    // Today's experience is shown as the server sends it, turned into text by
                    // concatenation.
                    tvTodayExprience.setText("" + result.getContent().getTodyExp());
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Counts the per-task flags that equal exactly 1, so any other value is not counted. Example:
     * good-limit 1, online 0, article 1, share 1, comment 0 gives 3.
     */
    private int getCompleteNumber(UserTask userTask) {
        int count = 0;
        if (userTask.getUser().getIsGoodLimit() == 1) {
            count++;
        }
        if (userTask.getUser().getIsOnLine() == 1) {
            count++;
        }
        if (userTask.getUser().getIsArticle() == 1) {
            count++;
        }
        if (userTask.getUser().getIsShare() == 1) {
            count++;
        }
        if (userTask.getUser().getIsComment() == 1) {
            count++;
        }
        return count;
    }

    /**
     * Both back paths set RESULT_OK, so a caller waiting for a result gets OK whether the user
     * taps ivBack or presses the system back button.
     */
    @OnClick(R.id.ivBack)
    public void onBackClicked(View v) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers after super.onCreate; bound views are null
        // until this call.
        ButterKnife.bind(this);
    }

    private void setAlreadySignIn() {
        fbtnSignIn.setEnabled(false);
        fbtnSignIn.setText(getString(R.string.already_sign_in));
    }

    /**
     * A single handler for five views, chosen by id. A share click does nothing unless isShare is
     * true. The lucky-draw image only toasts that drawing needs seven consecutive sign-ins; the
     * draw itself opens from requestSignIn.
     */
    @OnClick({R.id.fbtnRule, R.id.fbtnSignIn,
            R.id.fbtnShare, R.id.gifLuckDraw, R.id.ivTuijian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTuijian:
                // Opens GamingPlatformActivity with a fixed page address and the value 1.
                GamingPlatformActivity.launch(this,"http://203.0.113.1:8000/sunshine/main/indexauth",1);
                break;
            case R.id.fbtnRule:
                TaskDialog.showRule(mContext);
                break;
            case R.id.fbtnSignIn:
                requestSignIn();
                break;
            case R.id.fbtnShare:
                if (isShare) {
                    requestCompleteAll();
                }
                break;
            case R.id.gifLuckDraw:
                ToastUtils.showShort("连续签到7天可抽奖");
                break;
        }
    }

    private void requestSignIn() {
        manager.signIn().compose(new CommonTransformer()).
                subscribe(new Observer<JSONResult<SignVo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<SignVo> result) {
                        if (result.isSuccess()) {
                            // The bar is raised by one locally before queryData's answer arrives,
                            // so the check against 7 uses this local value; the server's sign-in
                            // count later overwrites the bar. Example: progress 6 becomes 7 and
                            // the turntable dialog opens; progress 3 becomes 4 and showSignSeccess
                            // receives 4 and the server's SignVo.
                            int current = progressBar.getProgress();
                            int setcount = current + 1;
                            progressBar.setProgress(setcount);
                            queryData();
                            if (progressBar.getProgress() == 7) {
                                new TurntableDialog(mContext).show();
                            } else {
                                TaskDialog.showSignSeccess(mContext, setcount, result.getContent());
                            }
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error only toasts a sign-in request error; the bar
                        // and button stay as they were.
                        ToastUtils.showShort("签到请求出错");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Claims the reward for completing all tasks; on success the returned string is shown in a
     * dialog, and the queryData refresh moves the button to the claimed state once the server sets
     * the complete flag.
     */
    private void requestCompleteAll() {
        manager.completeAll().compose(new CommonTransformer()).
                subscribe(new Observer<JSONResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<String> result) {
                        if (result.isSuccess()) {
                            showAllCompleteDialog(result.getContent());
                            queryData();
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("领取奖励请求出错");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showAllCompleteDialog(String content) {
        // The content needs at least three comma-separated parts, in the order experience, coins,
        // reward; for "10,20,30" the dialog shows 10 in tvEXP, 20 in tvPP and 30 in tvReward.
        final String[] s = content.split(",");
        final BaseDialog dialog = new BaseDialog(mContext);
        dialog.setlayout(R.layout.dialog_all_complete)
                .setConfirm(R.id.btnConfirm, new BaseDialog.ClickListener() {
                    @Override
                    public void listener() {
                        dialog.dismiss();
                    }
                }).show();
        // The text views are looked up on the dialog after show() has been called on it.
        TextView tvEXP = (TextView) dialog.findViewById(R.id.tvEXP);
        TextView tvPP = (TextView) dialog.findViewById(R.id.tvPP);
        TextView tvReward = (TextView) dialog.findViewById(R.id.tvReward);
        // Each resource is a format pattern with one string argument, and the result goes through
        // Html.fromHtml so any markup in the resource is applied.
        String EXP = String.format(mContext.getResources().getString(R.string.sign_in_EXP), s[0] + "");
        String PP = String.format(mContext.getResources().getString(R.string.sign_in_PP), s[1] + "");
        String Reward = String.format(mContext.getResources().getString(R.string.sign_in_reward), s[2] + "");
        tvEXP.setText(Html.fromHtml(EXP));
        tvPP.setText(Html.fromHtml(PP));
        tvReward.setText(Html.fromHtml(Reward));
    }

    /**
     * For each row, copies the reward text, target count and done count from the server record,
     * and marks the row as got when its per-task flag is nonzero. Rows are fetched by fixed index
     * and written back through setData, so this depends on initRecycle having built exactly five
     * rows in the same order.
     */
    public void setTask(UserTask userTask) {
        TaskItemEntity task1 = taskAdapter.getData().get(0);
        task1.setReward(userTask.getTask().getFabulousStr());
        task1.setAll(userTask.getTask().getFabulous());
        task1.setComplete(userTask.getUser().getGoodLimit());
        if (userTask.getUser().getIsGoodLimit() == 0) {
            task1.setGet(false);
        } else {
            task1.setGet(true);
        }
        taskAdapter.setData(0, task1);
        TaskItemEntity task2 = taskAdapter.getData().get(1);
        task2.setReward(userTask.getTask().getCommentStr());
        task2.setAll(userTask.getTask().getComment());
        task2.setComplete(userTask.getUser().getCommentNum());
        if (userTask.getUser().getIsComment() == 0) {
            task2.setGet(false);
        } else {
            task2.setGet(true);
        }
        taskAdapter.setData(1, task2);
        TaskItemEntity task3 = taskAdapter.getData().get(2);
        task3.setReward(userTask.getTask().getShareStr());
        task3.setAll(userTask.getTask().getShare());
        task3.setComplete(userTask.getUser().getShare());
        if (userTask.getUser().getIsShare() == 0) {
            task3.setGet(false);
        } else {
            task3.setGet(true);
        }
        taskAdapter.setData(2, task3);
        TaskItemEntity task4 = taskAdapter.getData().get(3);
        task4.setReward(userTask.getTask().getArticleStr());
        task4.setAll(userTask.getTask().getArticle());
        task4.setComplete(userTask.getUser().getArticleNum());
        if (userTask.getUser().getIsArticle() == 0) {
            task4.setGet(false);
        } else {
            task4.setGet(true);
        }
        taskAdapter.setData(3, task4);
        TaskItemEntity task5 = taskAdapter.getData().get(4);
        task5.setReward(userTask.getTask().getOnLineStr());
        task5.setAll(userTask.getTask().getOnLine());
        task5.setComplete(userTask.getUser().getOnLine());
        if (userTask.getUser().getIsOnLine() == 0) {
            task5.setGet(false);
        } else {
            task5.setGet(true);
        }
        taskAdapter.setData(4, task5);
    }

    /**
     * Lets TaskAdapter tell the activity that a row's action has finished; the implementation in
     * initRecycle calls queryData.
     */
    public interface CompleteCallback {
        void callback();
    }
}
