/*
 * Shows the user's PP coin balance and lets them start a recharge or a withdrawal.
 * onPrepareDefault creates the API manager and the loading dialog, then initHead fetches the user
 * and caches the coin balance and UID that the withdraw path reads later. Recharge hands off to
 * another app through WalletPlaneUtils. Withdraw opens a binding dialog only when the cached
 * balance is at least 1000, and its confirm button sends a JSON trade body through saveWiTr. On
 * success a result dialog opens, and its button calls initHead again so the balance on screen is
 * refreshed.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.Global;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.dialog.RechargeWithdrawDialog;
import com.ixvitro.paperplane.mine.dialog.RechargeWithdrawShowDialog;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.util.TradePPBody;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.utils.DataUtil;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.view.LoadingDialog;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

public class PPDetailFFragment extends BaseFragment {

    @BindView(R.id.tvPPName)
    TextView tvPPName;
    @BindView(R.id.tvPP)
    TextView tvPP;
    private GetAPIManager manager;
    private RechargeWithdrawDialog withdrawDialog;
    private int ppUid;//用户UID
    private LoadingDialog loadingDialog;
    private Disposable userDisposable;
    /**
     * Whole-PP balance from the last user fetch; it stays 0 until initHead's onNext runs, so a
     * withdraw tap before the first response is refused.
     */
    private int ppCoin;
    /**
     * Gate that lets each dialog's confirm button send one request: the first tap sets it false,
     * and it turns true again when a dialog is rebuilt or a request finishes.
     */
    private boolean checkOne = true;

    @OnClick({R.id.tvRecharge, R.id.tvWithdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRecharge:
                // Recharge is not handled here: it starts an activity in another app by package
                // ID, passing Global.DBK_DOWNLOAD_LINK, an activity class name, an empty string
                // and 81 through unchanged.
                WalletPlaneUtils.startAppByPackageID_Main(getActivity(), "com.cc.coolcoins", Global.DBK_DOWNLOAD_LINK, "com.cc.coolcoins.PaperPlane.PPRechargeWirhdrawActivity", "", 81);
                break;
            case R.id.tvWithdraw:
                // Threshold check on the cached balance: with 999 the user only gets a toast,
                // while 1000 or more opens the binding dialog.
                if (ppCoin >= 1000) {
                    WithdrawalBinding();
                }else {
                    ToastUtil.showRaw("提现至少为 1000 PP");
                }
                break;
        }
    }

    @Override
    public void onPrepareDefault() {
        manager = GetAPIManager.getInstance();
        // Created once here and reused by saveReTr and saveWiTr, which show it before a request
        // and cancel it when the request ends.
        loadingDialog = new LoadingDialog();

        initHead();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Stops the pending user-info request from delivering results to this fragment once its
        // views are being torn down.
        if (userDisposable != null) {
            userDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void initHead() {
        // Results are observed on the main thread so onNext can write to tvPP. This runs at setup
        // and again each time a result dialog is confirmed.
        manager.queryUserInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showRaw(getString(R.string.get_info_error));
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Only the latest subscription is kept, so a repeated initHead call replaces the
                // handle that onDestroyView will dispose.
                userDisposable = d;
            }

            @Override
            public void onNext(User user) {
                // A null coin leaves both the text and ppCoin unchanged. intValue drops the
                // fraction, so a coin of 1234.9 shows "1234 PP" and stores 1234.
                if (user.getCoin() != null) {
                    tvPP.setText(user.getCoin().intValue() + " PP");
                    ppCoin = user.getCoin().intValue();
                }
                ppUid = user.getId();//用户UID
            }
        });
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_pp_detail;
    }

    @Override
    public void onPrepareData() {

    }

    private void RechargeAndWithdrawal(int type, int position) {
        checkOne = true;
        withdrawDialog = new RechargeWithdrawDialog();
        withdrawDialog.show(getActivity(), new RechargeWithdrawDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String rechargeAddress, String rechargeAmount, int checkNumber, String otherWalletAddress) {
                if (checkOne) {
                    checkOne = false;
                    // Type 0 is a recharge. Any other type is a withdrawal, which uses
                    // otherWalletAddress when checkNumber is non-zero and the first address
                    // otherwise.
                    if (type == 0) {
                        saveReTr(type, rechargeAddress, rechargeAmount);
                    } else {
                        String text;
                        if (checkNumber != 0) {
                            text = otherWalletAddress;
                        } else {
                            text = rechargeAddress;
                        }
                        saveWiTr(type, text, rechargeAmount);
                    }
                }
            }
        }, type, position);
    }

    private void WithdrawalBinding() {
        checkOne = true;
        withdrawDialog = new RechargeWithdrawDialog();
        // The confirm button of the binding dialog always withdraws, with type 1, the first
        // address argument and the entered amount.
        withdrawDialog.showBinding(getActivity(), new RechargeWithdrawDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String rechargeAddress, String rechargeAmount, int checkNumber, String otherWalletAddress) {
                if (checkOne) {
                    checkOne = false;
                    saveWiTr(1, rechargeAddress, rechargeAmount);
                }
            }
        });
    }

    //钱包充值
    private void saveReTr(int type, String rechargeAddress, String rechargeAmount) {
        loadingDialog.show(getActivity(), "正在加载");
        // The signed request string is built from the amount, the constant "0.0005", the address
        // and the current time.
        String s = WalletPlaneUtils.getSignPP(rechargeAmount, "0.0005", rechargeAddress, DateUtil.getCurrentTime());

        manager.saveReTr(s).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
                checkOne = true;
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                // A code of "0" means success and opens the result dialog; any other code shows
                // the server message. In both cases the input dialog is closed.
                if (responsePlaneEntity.getCode().equals("0")) {
                    getRechargeShow(type, rechargeAmount);
                } else {
                    ToastUtil.showRaw(responsePlaneEntity.getMsg());
                }
                withdrawDialog.cancel();
            }
        });
    }

    //钱包提现
    private void saveWiTr(int type, String rechargeAddress, String rechargeAmount) {
        loadingDialog.show(getActivity(), "正在加载");
        String currentTimePP = DateUtil.getCurrentTimePP();
        TradePPBody body = new TradePPBody();
        body.setRechargeAdd(rechargeAddress);
        // The amount text is parsed as a BigDecimal, so non-numeric input throws
        // NumberFormatException here, after the loading dialog is already showing and before any
        // request is sent.
        body.setTradeAmount(DataUtil.getAmountString(new BigDecimal(rechargeAmount)));
        body.setTradeTime(currentTimePP);
        // Uses the UID from the last initHead response, or 0 if no response has arrived yet.
        body.setUid(ppUid + "");
        String _tradeBody = new Gson().toJson(body);

        manager.saveWiTr(_tradeBody).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
                // Resetting the gate on error lets the same dialog submit again.
                checkOne = true;
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
                checkOne = true;
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                if (responsePlaneEntity.getCode().equals("0")) {
                    getRechargeShow(type, rechargeAmount);
                } else {
                    ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.ERROR);
                }
                withdrawDialog.cancel();
            }
        });
    }

    /**
     * The confirm button refetches the user before closing, so tvPP and ppCoin show the balance
     * after the trade.
     */
    private void getRechargeShow(int type, String Balance) {
        final RechargeWithdrawShowDialog dialog = new RechargeWithdrawShowDialog();
        dialog.show(getActivity(), type, Balance, new RechargeWithdrawShowDialog.OnClickListeneOK() {
            @Override
            public void onItemClick() {
                initHead();
                dialog.cancel();
            }
        });
    }

}
