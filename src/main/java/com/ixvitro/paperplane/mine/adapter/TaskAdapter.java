/*
 * Binds task rows, each with a name, reward text, progress count, icon and one action button, and
 * turns button taps into task-completion requests. The row's adapter position, not a field of the
 * item, decides both the button's idle state and which task type is sent, so rows 0 to 4 must stay
 * in a fixed order. convert fills the text, then setBtnStyle picks claimed, claimable or
 * not-yet-done styling, then setOnClick wires the request. A success reports back through the
 * CompleteCallback so the host can refresh, while the share row opens a share dialog and reports a
 * delayed share completion.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.res.Resources;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.TaskActivity;
import com.ixvitro.paperplane.mine.dialog.TaskDialog;
import com.ixvitro.paperplane.mine.entity.TaskItemEntity;
import com.ixvitro.paperplane.mine.entity.TaskType;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.utils.CommonTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mehdi.sakout.fancybuttons.FancyButton;

public class TaskAdapter extends BaseQuickAdapter<TaskItemEntity, BaseViewHolder> {


    /**
     * Per-adapter client used by setOnClick for task completion; requestShare calls the shared
     * instance instead.
     */
    public GetAPIManager manager = new GetAPIManager();
    private TaskActivity.CompleteCallback mCallback;

    /**
     * The callback must be non-null, because both response handlers call it without a check.
     */
    public TaskAdapter(List data, TaskActivity.CompleteCallback mCallback) {
        super(R.layout.item_task, data);
        this.mCallback = mCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskItemEntity item) {
        helper.setText(R.id.tvTaskName, item.getTaskName());
        helper.setText(R.id.tvReward, "完成任务" + item.getReward());


        setNumber(helper, item);

        helper.setImageResource(R.id.ivIcon, item.getImgID());

        final FancyButton fancyButton = helper.getView(R.id.btnGetTask);

        // Styling runs before the listener is attached, and both run on every bind because
        // recycled views keep the previous row's state.
        setBtnStyle(helper, item, fancyButton);

        /**
         * 设置点击事件
         */

        setOnClick(fancyButton, helper, item);
    }

    /**
     * The checks are ordered, so an already-claimed item wins even if its counts look claimable.
     * The getAll() != 0 guard stops a task with 0/0 progress from counting as finished, since 0 >=
     * 0 would otherwise pass.
     */
    private void setBtnStyle(BaseViewHolder helper, TaskItemEntity item, FancyButton fancyButton) {
        if (item.isGet()) {
            fancyButton.setEnabled(false);
            setCompleted(fancyButton);
        } else if (item.getAll() != 0 && item.getComplete() >= item.getAll()) {
            fancyButton.setEnabled(true);
            setCanGet(fancyButton);
        } else {
            setTaskNotComplete(helper, fancyButton);
        }
    }

    private void setNumber(BaseViewHolder helper, TaskItemEntity item) {
        /**
         * 任务数量
         */
        String all;
        String complete;
        // Only position 4 is divided by 60 and shown with one decimal, rounded half up. For
        // example, all = 90 gives 90 / 60.00 = 1.5, shown as "1.5", and complete = 100 gives
        // 1.666…, shown as "1.7".
        if (helper.getAdapterPosition() == 4) {
            all = new BigDecimal(item.getAll() / 60.00f).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            complete = new BigDecimal(item.getComplete() / 60.00f).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        } else {
            all = "" + item.getAll();
            complete =  "" + item.getComplete();
        }


        // Progress is capped for display: with complete 7 and all 5 the row shows 5/5 rather than
        // 7/5.
        if (item.getComplete() >= item.getAll()) {
            helper.setText(R.id.tvTaskComplete, "" + all);

        } else {
            helper.setText(R.id.tvTaskComplete, "" + complete);

        }
        helper.setText(R.id.tvAll, "/" + all);
    }

    private void setOnClick(FancyButton fancyButton, BaseViewHolder helper, final TaskItemEntity item) {
        fancyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**
                 * 若任务完成，则是上传成功，
                 * 若任务没有完成，则直接跳转。
                 */
                final TaskType taskType = new TaskType();

                // Row position maps to the task type sent: 0→0, 1→2, 2→1, 3→4, 4→3. A position
                // outside 0 to 4 matches no case and sends a TaskType with no type set.
                switch (helper.getAdapterPosition()) {
                    case 0: //首次签到
                        taskType.setType(0);
                        //完成该任务
                        break;
                    case 1: //动态点赞
                        taskType.setType(2);

                        break;
                    case 2: //圈内分享
                        // While sharing is unfinished, the tap opens the share dialog and returns
                        // without a completion request; the dialog's callback reports the share
                        // through requestShare.
                        if (item.getComplete() < item.getAll()) {
                            String headImage = UserData.getInstance().getUser().getHeadImg();
                            // The share link is the user's number appended to a fixed registration
                            // path.
                            String link = "http://app-host.example/registered/" + UserData.getInstance().getUser().getPpNo();

                            TaskDialog.showShare(mContext, headImage, link, new TaskDialog.ShareCallback() {
                                @Override
                                public void callback() {
                                    requestShare();
                                }
                            });
                            return;
                        }
                        taskType.setType(1);

                        break;
                    case 3:  //订阅动态
                        // While unfinished, the tap only opens the release screen with argument 1,
                        // and no request is sent.
                        if (item.getComplete() < item.getAll()) {
                            ReleaseNewActivity.launch(fancyButton.getContext(), 1);
                            return;
                        }
                        taskType.setType(4);

                        break;
                    case 4:
                        taskType.setType(3);

                        break;

                }
                // This blocks repeat taps while the request is in flight. Only onError restores
                // clickability, so after any reply the button stays unclickable until the row is
                // rebound.
                fancyButton.setClickable(false);
                manager.completeTask(
                        new Gson().toJson(taskType)
                )
                        .compose(new CommonTransformer<JSONResult<Object>>())
                        .subscribe(new Observer<JSONResult<Object>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JSONResult<Object> objectJSONResult) {
                                // On success the button switches to completed styling in place and
                                // the host is notified; a non-success reply changes nothing
                                // visible.
                                if (objectJSONResult.isSuccess()) {
                                    //完成任务
                                    ToastUtils.showShort(item.getReward());
                                    setCompleted(fancyButton);
                                    mCallback.callback();


                                    //将按钮设置为已完成状态
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                fancyButton.setClickable(true);

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    /**
     * This is reached only when the task is neither claimed nor claimable. Rows 2 and 3 get an
     * enabled go-to-complete button whose tap navigates, while rows 0, 1 and 4 are disabled.
     */
    private void setTaskNotComplete(BaseViewHolder helper, FancyButton fancyButton) {
        switch (helper.getAdapterPosition()) {
            case 0:
                fancyButton.setEnabled(false);
                break;
            case 2:
                setGoToCompleted(fancyButton);
                break;
            case 3:
                setGoToCompleted(fancyButton);
                break;
            case 4:
                fancyButton.setEnabled(false);
                break;
            case 1:
                fancyButton.setEnabled(false);
                break;
        }


    }

    /**
     * Outlined style: transparent fill with border and text in the sign-in colour. It is enabled
     * so the tap reaches the navigation branches in setOnClick.
     */
    public void setGoToCompleted(FancyButton fancyButton) {
        Resources res = fancyButton.getResources();
        fancyButton.setEnabled(true);
        fancyButton.setBackgroundColor(res.getColor(R.color.transparent));
        fancyButton.setBorderColor(res.getColor(R.color.sign_in_btn));
        fancyButton.setTextColor(res.getColor(R.color.sign_in_btn));
        fancyButton.setText(mContext.getString(R.string.go_to_complete));
    }

    /**
     * Only the disabled-state colours and the text are set, so this renders as intended on a
     * disabled button, as setBtnStyle arranges for claimed items.
     */
    public void setCompleted(FancyButton fancyButton) {
        Resources res = fancyButton.getResources();

        fancyButton.setText(mContext.getString(R.string.complete));
        fancyButton.setDisableBackgroundColor(res.getColor(R.color.white));
        fancyButton.setDisableBorderColor(res.getColor(R.color.gray));
        fancyButton.setTextColor(res.getColor(R.color.gray));
    }

    /**
     * Filled claim style, paired with setEnabled(true) in setBtnStyle.
     */
    public void setCanGet(FancyButton fancyButton) {
        Resources res = fancyButton.getResources();

        fancyButton.setText(res.getString(R.string.receive));
        fancyButton.setTextColor(res.getColor(R.color.white));
        fancyButton.setBackgroundColor(res.getColor(R.color.sign_in_btn));
    }

    /**
     * 每次分享请求
     */
    private void requestShare() {
        // Waits 4 seconds, then reports the share from the main thread. A success triggers the
        // host callback; failures are ignored and not retried.
        Observable.timer(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        GetAPIManager.getInstance().completeShare()
                                .compose(new CommonTransformer<JSONResult<Object>>())
                                .subscribe(new Observer<JSONResult<Object>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(JSONResult<Object> objectJSONResult) {
                                        if (objectJSONResult.isSuccess()) {
                                            mCallback.callback();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });

    }

}
