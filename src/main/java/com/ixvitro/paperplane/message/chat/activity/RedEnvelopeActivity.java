/*
 * Lets the user fill in and send a red envelope of PP, either to one person or to a group.
 * onPrepareData reads the target kind, group id and page type from the launch extras, sets up the
 * form, and starts requests for the user's PP balance and horn count. Two text watchers keep the
 * shared fields mNumber, mSingle and mAll in step with the inputs, and each edit calls checkSend
 * to show a prompt and colour the send button. send runs checkSend again and posts the request. On
 * success it broadcasts a ChatSendRedEnvelopeEvent and closes the screen.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.constant.SPkey;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.PropPackageEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeNum;
import com.ixvitro.paperplane.message.chat.entity.SendRedEnvelopeReq;
import com.ixvitro.paperplane.message.event.ChatSendRedEnvelopeEvent;
import com.ixvitro.paperplane.mine.dialog.AllDialog;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.DoubleUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.input.MoneyValueFilter;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

public class RedEnvelopeActivity extends BaseActivity<Void> {
    public final static int    TYPE_PERSON      = 1;
    public final static int    TYPE_GROUP       = 2;
    public final static int    RED_TYPE_NORMAL  = 0;
    public final static int    RED_TYPE_RANDOM  = 1;
    public final static String PAGE_PARAM_TYPE        = "TYPE";//类别：1单人 2群聊
    public final static String PAGE_PARAM_ID          = "ID";//群聊id
    public final static String PAGE_PARAM_PAGE_TYPE   = "PAGE_TYPE";//页面标识
    @BindView(R.id.ivBack)
    ImageView    ivBack;
    @BindView(R.id.tvQuanName)
    TextView     tvQuanName;
    @BindView(R.id.ivMore)
    ImageView    ivMore;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.view)
    View           view;
    @BindView(R.id.etMoney)
    EditText       etMoney;
    @BindView(R.id.tvYuan)
    TextView   tvYuan;
    @BindView(R.id.tvNowType)
    TextView   tvNowType;
    @BindView(R.id.tvChangeType)
    TextView   tvChangeType;
    @BindView(R.id.rlType)
    LinearLayout rlType;
    @BindView(R.id.etNumber)
    EditText     etNumber;
    @BindView(R.id.tvGe)
    TextView     tvGe;
    @BindView(R.id.fbNumber)
    FancyButton  fbNumber;
    @BindView(R.id.etTitle)
    EditText     etTitle;
    @BindView(R.id.tvAll)
    TextView     tvAll;
    @BindView(R.id.tvPrompt)
    TextView     tvPrompt;
    @BindView(R.id.tvMoneyLabel)
    TextView tvMoneyLabel;
    @BindView(R.id.fbSent)
    FancyButton    fbSent;
    private Context mContext;
    /**
     * Read from PAGE_PARAM_TYPE and compared with TYPE_PERSON and TYPE_GROUP, which decide the
     * layout, the watcher arithmetic and the request fields.
     */
    private int     mType;//1单人 2群聊
    private int     mId;
    /**
     * The count comes from etNumber and is 0 while that field is empty; mSingle and mAll are the
     * per-packet amount and the total, and mRedType decides which of the two is typed and which is
     * derived.
     */
    private int     mNumber;//个数
    private double  mSingle;//单个红包
    private double  mAll;//一共红包
    /**
     * The value 2 marks the world chat room, which adds the checks in checkSend; the value is also
     * passed on in the send event.
     */
    private int mPageType;
    private int mRedType = RED_TYPE_RANDOM;//红包类型 0普通红包 1 随机红包
    /**
     * Filled asynchronously by initData and 0 until the response arrives, so until then checkSend
     * reports that PP is not enough for any total, because any total is above 0 - 100.
     */
    private double        mMyPP;
    private GetAPIManager manager;
    private int           mHornNumber;//喇叭数量

    /**
     * Returns at once when the user is not logged in; otherwise it starts the screen with the
     * three values as extras.
     */
    public static final void launch(Context context, int type, int id, int pageType) {
        if (UserData.getInstance().notLoginThenGoLogin()) return;

        Intent intent = new Intent(context, RedEnvelopeActivity.class);
        Bundle extras = new Bundle();
        extras.putInt(PAGE_PARAM_TYPE, type);
        extras.putInt(PAGE_PARAM_ID, id);
        extras.putInt(PAGE_PARAM_PAGE_TYPE, pageType);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private void initArguments() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            mType = arguments.getInt(PAGE_PARAM_TYPE);
            // A group always starts in random mode. A person also starts in random mode because of
            // the field initializer, but the type switcher is hidden for a person.
            if (mType == TYPE_GROUP) mRedType = RED_TYPE_RANDOM;//群聊只有随机红包
            mId = arguments.getInt(PAGE_PARAM_ID);
            mPageType = arguments.getInt(PAGE_PARAM_PAGE_TYPE);
        }
    }

    @OnClick({R.id.ivBack})
    public void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onPrepareData() {
        this.mContext = this;
        // Net
        manager = GetAPIManager.getInstance();

        // Logic
        initArguments();

        // UI
        initView();
        initData();
    }

    /**
     * A failed balance request only shows a toast, and mMyPP keeps its earlier value (0 on the
     * first load).
     */
    private void initData() {
        // 获取我的币
        manager.queryUserInfo().compose(new CommonTransformer<User>()).subscribe(new Observer<User>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(User user) {
                mMyPP = user.getCoin().doubleValue();
                LogUtils.d(mMyPP);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.error("获取PP失败");
            }

            @Override
            public void onComplete() {}
        });
        getPropPack();
    }

    /**
     * Asks for the type 3 prop packages and stores the amount of the first entry whose content is
     * "喇叭". If no entry matches, the count is 0. If the code is not "0", the server message is
     * shown and mHornNumber is left as it was.
     */
    private void getPropPack() {
        RequestingEntity requestingEntity = new RequestingEntity();
        requestingEntity.setType(3);
        String request = GsonUtils.toJson(requestingEntity);
        // Results are delivered on the main thread, so mHornNumber is written on the same thread
        // where checkSend reads it.
        manager.getAll(request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<List<PropPackageEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(JSONResult<List<PropPackageEntity>> propPackageEntity) {
                if (propPackageEntity.getCode().equals("0")) {
                	List<PropPackageEntity> content = propPackageEntity.getContent();
                	int number = 0;
                	for (PropPackageEntity propPackageEntities : content) {
                		if (propPackageEntities.getContent().equals("喇叭")) {
						    number = propPackageEntities.getAmount();
                			break;
						}
					}

                    mHornNumber = number;
                } else {
                    ToastUtil.showRaw(propPackageEntity.getMsg(), TastyToast.ERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelDialog();
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });

    }

    private void initView() {
        // For a person, the type row and the count button are hidden; for a group,
        // setRandomRedView sets the labels and the mode.
        if (mType == TYPE_PERSON) {
            rlType.setVisibility(View.GONE);
            fbNumber.setVisibility(View.GONE);
        } else {
            setRandomRedView();
        }
        // MoneyValueFilter limits what can be typed as an amount, and the length filter caps the
        // text at 12 characters.
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0, so clearing the field resets the amounts instead of
                // failing to parse.
                double now = StringUtils.isEmpty(s.toString()) ? 0 : Double.valueOf(s.toString());
                // For a person, the typed value is the total. In group normal mode it is the
                // per-packet amount: 5 typed with 4 packets gives a total of 5 × 4 = 20. In random
                // mode it is the total: 20 typed with 4 packets gives a single amount of 20 / 4 =
                // 5.
                if (mType == TYPE_PERSON) {
                    setAll(now);
                } else if (mType == TYPE_GROUP) {
                    if (mRedType == RED_TYPE_NORMAL) {
                        mSingle = now;
                        setAll(computeAll());
                    } else {
                        setAll(now);
                        mSingle = computeSingle();
                    }
                }
                checkSend();
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sets the count to 0, which computeSingle treats as no packets.
                if (StringUtils.isEmpty(s.toString())) {
                    mNumber = 0;
                } else {
                    mNumber = Integer.valueOf(s.toString());
                }

                // A count change keeps the typed amount fixed. In normal mode a single amount of 5
                // with a count going from 4 to 6 moves the total from 20 to 30. In random mode a
                // total of 20 with a count of 5 moves the single amount to 4.
                if (mRedType == RED_TYPE_NORMAL) {
                    setAll(computeAll());
                } else {
                    mSingle = computeSingle();
                }
                checkSend();
            }
        });
    }

    /**
     * Only the display is truncated: a total of 12.7 is kept in mAll but shown as "12 PP".
     */
    private void setAll(double all) {
        mAll = all;
        tvAll.setText((int) mAll + " PP");
    }

    /**
     * A count of 0 returns 0 instead of dividing, so an empty count field gives a single amount of
     * 0.
     */
    private double computeSingle() {
        if (mNumber == 0) {
            return 0;
        } else {
            return DoubleUtil.divide(Double.valueOf(mAll), Double.valueOf(mNumber));
        }
    }

    private double computeAll() {
        return DoubleUtil.mul(Double.valueOf(mSingle), Double.valueOf(mNumber));
    }

    @Override
    public void onPrepareDefault() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.red_envelope).statusBarDarkFont(false)
                .fitsSystemWindows(true).init();
        setToolViewVisibility(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_red_envelope;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    /**
     * Only the send button is guarded by isFastClick, so quick repeated taps cannot start a second
     * send.
     */
    @OnClick({R.id.fbSent, R.id.tvChangeType, R.id.ivMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvChangeType:
                changeType();//转换红包
                break;
            case R.id.fbSent:
                if (AppUtil.isFastClick()) return;
                send();
                break;
            case R.id.ivMore:
                AllDialog.ShowMoreDialog(mContext);
                break;
        }
    }

    /**
     * The rules are checked in order, and only the first failing rule's message is shown. With a
     * balance of 500 and a total of 450, the total is above 500 - 100 = 400, so "PP not enough" is
     * shown. A single amount of 0 skips the minimum check because that means nothing has been
     * typed yet. The value returned is also what send relies on.
     */
    private boolean checkSend() {
        String msg = "";
        boolean check = true;
        if (mAll > mMyPP - 100) {
            msg = mContext.getString(R.string.PP_not_enough);
            check = false;
        } else if (mSingle != 0 &&mSingle < 1) {
            msg = mContext.getString(R.string.min_red_envelope_not_less);
            check = false;
        } else if (mNumber > 100) {
            msg = mContext.getString(R.string.max_number_not_more);
            check = false;
        } else {
            if (mPageType != 2) {//不为世界聊天室 不做检测
                tvPrompt.setVisibility(View.GONE);
            } else {
                // In the world room, the balance must be at least the total plus 20.
                if (mMyPP < mAll + 20d) {//全球是20
                    msg = mContext.getString(R.string.world_chat_not_less);
                    check = false;
                } else if (!SPUtils.getInstance(SPkey.getChatGroup()).getBoolean("WORLD_USE_PP") && mHornNumber == 0) {//未设置用PP代替喇叭且没有喇叭
                    msg = mContext.getString(R.string.horn_not_enough);
                    check = false;
                }
            }
        }

        if (StringUtils.isEmpty(msg)) {
            tvPrompt.setVisibility(View.GONE);
        } else {
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(msg);
        }
        // A zero total, or a group with no count, disables sending without showing a message.
        if (mAll == 0) {
            check = false;
        }
        if (mType == TYPE_GROUP && mNumber == 0) {
            check = false;
        }
        if (check) {
            fbSent.setBackgroundColor(mContext.getResources().getColor(R.color.tt_skip_red));
        } else {
            fbSent.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        }
        return check;
    }

    /**
     * checkSend runs again here, so a stale button colour cannot let an invalid request through.
     */
    private void send() {
        if (!checkSend()) return;
        SendRedEnvelopeReq req = new SendRedEnvelopeReq();
        // A person always sends one normal packet of the whole total.
        if (mType == TYPE_PERSON) {
            req.setAmount(mAll);
            req.setCommonOrRandom(RED_TYPE_NORMAL);
            req.setCounter(1);
        } else if (mType == TYPE_GROUP) {
            // For a group, the raw field text is read instead of mAll or mNumber. If either field
            // is empty, the method returns before any request is made.
            if (StringUtils.isEmpty(etMoney.getText().toString()) || StringUtils.isEmpty(etNumber.getText().toString())) return;
            req.setAmount(Double.valueOf(etMoney.getText().toString()));
            req.setCommonOrRandom(mRedType);
            req.setCounter(Integer.valueOf(etNumber.getText().toString()));
        }
        // An empty title falls back to the gong_xi_fa_cai string.
        if (StringUtils.isEmpty(etTitle.getText().toString())) {
            req.setRemarke(mContext.getString(R.string.gong_xi_fa_cai));
        } else {
            req.setRemarke(etTitle.getText().toString());
        }
        // The dialog is closed in onComplete or onError. After a response that is not a success,
        // only the error toast is shown and the screen stays open.
        showDialog();
        Gson gson = new Gson();
        String s = gson.toJson(req);
        manager.rpSend(s).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<JSONResult<RedEnvelopeNum>>() {
                  @Override
                  public void onSubscribe(Disposable d) {
                  }

                  @Override
                  public void onNext(JSONResult<RedEnvelopeNum> result) {
                      if (result.isSuccess()) {
                          ToastUtils.showShort("PP放入红包");
                          // The event carries the server's content and mPageType, so the chat
                          // screen that receives it can tell which room the envelope belongs to.
                          EventBus.getDefault().post(new ChatSendRedEnvelopeEvent(result.getContent(), mPageType));
                          finish();
                      } else {
                          ToastUtil.error(result.getMsg());
                      }
                  }

                  @Override
                  public void onError(Throwable e) {
                      ToastUtil.error("未发送");
                      cancelDialog();
                  }

                  @Override
                  public void onComplete() {
                      cancelDialog();
                  }
              });
    }

    /**
     * The set…RedView call changes mRedType before setText, so the money watcher that setText
     * fires recomputes using the new mode. Example: a total of 20 with 4 packets switches to
     * normal mode, computeSingle gives 5, "5" is written, and the watcher works out the total
     * again as 5 × 4 = 20.
     */
    private void changeType() {
        if (mRedType == RED_TYPE_NORMAL) {
            //群随机红包
            setRandomRedView();
            if (mAll > 0) {
                // The total is written back as an integer, so fractions are dropped when switching
                // to random mode.
                etMoney.setText("" + (int) mAll);
            } else {
                etMoney.setText("");
            }
        } else {
            //群普通红包
            setNormalRedView();
            if (mAll > 0) {
                mSingle = computeSingle();
                etMoney.setText("" + (int) mSingle);
            } else {
                etMoney.setText("");
            }
        }
    }

    private void setNormalRedView() {
        mRedType = RED_TYPE_NORMAL;
        tvNowType.setText(mContext.getString(R.string.normal_red));
        tvChangeType.setText(mContext.getString(R.string.change_to_random));
        tvMoneyLabel.setText(mContext.getString(R.string.single_money));
    }

    private void setRandomRedView(){
        mRedType = RED_TYPE_RANDOM;
        tvNowType.setText(mContext.getString(R.string.random_red));
        tvChangeType.setText(mContext.getString(R.string.change_to_normal));
        tvMoneyLabel.setText(mContext.getString(R.string.all_money));
    }
}
