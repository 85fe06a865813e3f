/*
 * Connects the views of a MineFragment layout to the fragment's fields, sends their clicks to one
 * handler, and later undoes both. The constructor finds each view under the given source root
 * using ButterKnife's Utils. Where the field has a concrete widget type it casts the view, then
 * stores it on the target. For each clickable view it installs a DebouncingOnClickListener that
 * forwards to target.onViewClicked. Clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. Call unbind at most once after construction: it nulls
 * the target's view fields, removes the listeners and drops the target.
 */
package com.ixvitro.paperplane.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.QQLevelBar;

/**
 * Holds one fragment's view references for the life of a single layout, acting as the Unbinder the
 * fragment keeps and calls when its views go away. The type parameter lets a subclass of
 * MineFragment be bound with the same code, because only fields and onViewClicked declared on
 * MineFragment are touched.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; unbind treats null here as the sign
     * that it already ran and refuses a second call.
     */
    protected T target;

    /**
     * Each of these fields keeps the one view whose click listener was set in the constructor, so
     * unbind can call setOnClickListener(null) on the same instance. There are 32 of them, one per
     * listener installed, and each is nulled in unbind after its listener is removed.
     */
    private View view2131297366;
    private View view2131296870;
    private View view2131296739;
    private View view2131297235;
    private View view2131297034;
    private View view2131297720;
    private View view2131297332;
    private View view2131297028;
    private View view2131297000;
    private View view2131296973;
    private View view2131297002;
    private View view2131296985;
    private View view2131296392;
    private View view2131297317;
    private View view2131297928;
    private View view2131297713;
    private View view2131296787;
    private View view2131297731;
    private View view2131296873;
    private View view2131297919;
    private View view2131297826;
    private View view2131297999;
    private View view2131296876;
    private View view2131296631;
    private View view2131296758;
    private View view2131298001;
    private View view2131297703;
    private View view2131297771;
    private View view2131297829;
    private View view2131297985;
    private View view2131296970;
    private View view2131297950;

    /**
     * Must run on the UI thread, since it reads the view hierarchy and attaches listeners. Every
     * lookup goes through ButterKnife's findRequiredView family, which throws
     * IllegalStateException naming the field or method in its description string if the id is
     * missing from source. So a layout lacking any of these ids fails here, before the fragment
     * uses any field. A wrong widget type likewise fails in castView or findRequiredViewAsType
     * rather than later at the use site.
     */
    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        // Stored first so unbind can later find the fragment whose fields it must clear; the
        // listeners below capture the final parameter instead, which is why unbind must also
        // remove them.
        this.target = target;

        // findRequiredViewAsType combines the lookup and the cast; views that only need a field
        // and no click handling take this single call.
        target.ivbackground=Utils.findRequiredViewAsType(source,R.id.ivbackground,"field 'ivbackground'", ImageView.class);
        target.ivMessage=Utils.findRequiredViewAsType(source,R.id.ivMessage,"field 'ivMessage'", ImageView.class);
        // rlQrCode is stored as a plain View, so no cast is needed, but the view is also kept in
        // view2131297366 because it gets a listener. The description text mentions both the field
        // and the method, so a missing-id error names both uses.
        View view = Utils.findRequiredView(source, R.id.rlQrCode, "field 'rlQrCode' and method 'onViewClicked'");
        target.rlQrCode=view;
        view2131297366 = view;
        // Every click listener here calls the same target.onViewClicked and passes the clicked
        // view along, so the fragment has to branch on v's id to tell the 32 sources apart.
        // DebouncingOnClickListener drops a click that arrives before its re-enable, posted after
        // the previous click, has run; a fast double tap therefore triggers one call, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // For clickable views with a typed field, the raw View from findRequiredView is kept for
        // the listener and unbinding, and castView produces the typed reference for the fragment.
        // Both point at the same object.
        View view1 = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting=Utils.castView(view1,R.id.ivSetting,"field 'ivSetting'" , ImageView.class);
        view2131296870 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as the settings view: the avatar field gets the ImageView cast, view2 goes
        // to the binder field and gets the forwarding listener.
        View view2 = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar=Utils.castView(view2,R.id.ivAvatar,"field 'ivAvatar'", ImageView.class);
        view2131296739 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Non-clickable views such as this nickname text get only a field assignment, so unbind
        // nulls the field but has no listener to clear.
        target.tvNickname=Utils.findRequiredViewAsType(source,R.id.tvNickname,"field 'tvNickname'", TextView.class);
        // The level bar is cast to QQLevelBar, a custom widget from the utils package; castView
        // throws if the layout puts a different class under this id.
        View view3 = Utils.findRequiredView(source, R.id.ppLevel, "field 'ppLevel' and method 'onViewClicked'");
        target.ppLevel=Utils.castView(view3,R.id.ppLevel,"field 'ppLevel'", QQLevelBar.class);
        view2131297235 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLevel=Utils.findRequiredViewAsType(source,R.id.tvLevel,"field 'tvLevel'", TextView.class);
        target.tvPPID=Utils.findRequiredViewAsType(source,R.id.tvPPID,"field 'tvPPID'", TextView.class);
        target.ivProblem=Utils.findRequiredViewAsType(source,R.id.ivProblem,"field 'ivProblem'", ImageView.class);
        // The container, not the text inside it, receives the click, so taps anywhere in the row
        // reach onViewClicked with the container as v.
        View view4 = Utils.findRequiredView(source, R.id.llPPID, "field 'llPPID' and method 'onViewClicked'");
        target.llPPID=Utils.castView(view4,R.id.llPPID,"field 'llPPID'", LinearLayout.class);
        view2131297034 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent=Utils.findRequiredViewAsType(source,R.id.tvContent,"field 'tvContent'", TextView.class);
        // Here the text view itself is clickable, while the surrounding llAttention container
        // bound just below has no listener, which is the reverse of the PPID row above.
        View view5 = Utils.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention=Utils.castView(view5,R.id.tvAttention,"field 'tvAttention'", TextView.class);
        view2131297720 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llAttention=Utils.findRequiredViewAsType(source,R.id.llAttention,"field 'llAttention'", LinearLayout.class);
        target.tvFan=Utils.findRequiredViewAsType(source,R.id.tvFan,"field 'tvFan'", TextView.class);
        target.llFan=Utils.findRequiredViewAsType(source,R.id.llFan,"field 'llFan'", LinearLayout.class);
        // Cast to RelativeLayout; a layout change that swaps the container type must also change
        // the field type, or binding throws.
        View view6 = Utils.findRequiredView(source, R.id.rlCheckIn, "field 'rlCheckIn' and method 'onViewClicked'");
        target.rlCheckIn=Utils.castView(view6,R.id.rlCheckIn,"field 'rlCheckIn'", RelativeLayout.class);
        view2131297332 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll and lll are bound as they stand; lll stays a plain View with no cast, so its field
        // type on the fragment can be View.
        target.ll=Utils.findRequiredViewAsType(source,R.id.ll,"field 'll'", LinearLayout.class);
        target.lll= Utils.findRequiredView(source,R.id.lll,"field 'lll'");
        target.tvDyuamic3Two=Utils.findRequiredViewAsType(source,R.id.tvDyuamic3_two,"field 'tvDyuamic3Two'", TextView.class);
        target.tvPPTwo=Utils.findRequiredViewAsType(source,R.id.tvPP_two,"field 'tvPPTwo'", TextView.class);
        // This starts the run of views whose ids end in _two. Each container (llMyPP_two,
        // llDynamic_two, llAttention_two, llFan_two, llCollection_two) is clickable, while the
        // text views beside it are only bound.
        View view7 = Utils.findRequiredView(source, R.id.llMyPP_two, "field 'llMyPPTwo' and method 'onViewClicked'");
        target.llMyPPTwo=Utils.castView(view7,R.id.llMyPP_two,"field 'llMyPPTwo'", LinearLayout.class);
        view2131297028 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDyunamicnumTwo=Utils.findRequiredViewAsType(source,R.id.tvDyunamicnum_two,"field 'tvDyunamicnumTwo'", TextView.class);
        // Same container-click pattern; view8 is kept for unbinding while the cast copy goes to
        // llDynamicTwo.
        View view8 = Utils.findRequiredView(source, R.id.llDynamic_two, "field 'llDynamicTwo' and method 'onViewClicked'");
        target.llDynamicTwo=Utils.castView(view8,R.id.llDynamic_two,"field 'llDynamicTwo'", LinearLayout.class);
        view2131297000 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAttentionTwo=Utils.findRequiredViewAsType(source,R.id.tvAttention_two,"field 'tvAttentionTwo'", TextView.class);
        // The clickable container is bound as a LinearLayout; its count text tvAttentionTwo, bound
        // just above, only needs a field.
        View view9 = Utils.findRequiredView(source, R.id.llAttention_two, "field 'llAttentionTwo' and method 'onViewClicked'");
        target.llAttentionTwo=Utils.castView(view9,R.id.llAttention_two,"field 'llAttentionTwo'", LinearLayout.class);
        view2131296973 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFanTwo=Utils.findRequiredViewAsType(source,R.id.tvFan_two,"field 'tvFanTwo'", TextView.class);
        // Same pattern for the fan container; the stray space before the comma changes nothing.
        View view10 = Utils.findRequiredView(source, R.id.llFan_two, "field 'llFanTwo' and method 'onViewClicked'");
        target.llFanTwo=Utils.castView(view10,R.id.llFan_two,"field 'llFanTwo'" , LinearLayout.class);
        view2131297002 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDyunamicTwo=Utils.findRequiredViewAsType(source,R.id.tvDyunamic_two,"field 'tvDyunamicTwo'", TextView.class);
        // Last of the _two containers; after this the binding moves on to views without that
        // suffix, which get no listeners until btnSkin.
        View view11 = Utils.findRequiredView(source, R.id.llCollection_two, "field 'llCollectionTwo' and method 'onViewClicked'");
        target.llCollectionTwo=Utils.castView(view11,R.id.llCollection_two,"field 'llCollectionTwo'", LinearLayout.class);
        view2131296985 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views from llonenew through tvDynamic2 are only assigned; none of them gets a
        // click listener, so their clicks are not routed to onViewClicked by this binding.
        target.llonenew=Utils.findRequiredViewAsType(source,R.id.llonenew,"field 'llonenew'", LinearLayout.class);
        target.tvDynamic=Utils.findRequiredViewAsType(source,R.id.tvDynamic,"field 'tvDynamic'", TextView.class);
        target.llDynamic=Utils.findRequiredViewAsType(source,R.id.llDynamic,"field 'llDynamic'", LinearLayout.class);
        target.tvDynamic1=Utils.findRequiredViewAsType(source,R.id.tvDynamic1,"field 'tvDynamic1'", TextView.class);
        target.llCollection=Utils.findRequiredViewAsType(source,R.id.llCollection,"field 'llCollection'", LinearLayout.class);
        target.llOne=Utils.findRequiredViewAsType(source,R.id.llOne,"field 'llOne'", LinearLayout.class);
        // The fragment field named view is a plain View, assigned without a cast; it has nothing
        // to do with the local variables named view and view1 to view22 in this constructor.
        target.view= Utils.findRequiredView(source,R.id.view,"field 'view'");
        target.tvDynamic2=Utils.findRequiredViewAsType(source,R.id.tvDynamic2,"field 'tvDynamic2'", TextView.class);
        // btnSkin is a LinearLayout despite its name; the cast uses the class given here, so the
        // layout element under this id must be a LinearLayout or a subclass.
        View view12 = Utils.findRequiredView(source, R.id.btnSkin, "field 'btnSkin' and method 'onViewClicked'");
        target.btnSkin=Utils.castView(view12,R.id.btnSkin,"field 'btnSkin'", LinearLayout.class);
        view2131296392 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDynamic3=Utils.findRequiredViewAsType(source,R.id.tvDynamic3,"field 'tvDynamic3'", TextView.class);
        target.tvPP=Utils.findRequiredViewAsType(source,R.id.tvPP,"field 'tvPP'", TextView.class);
        target.llMyPP=Utils.findRequiredViewAsType(source,R.id.llMyPP,"field 'llMyPP'", LinearLayout.class);
        target.llTwo=Utils.findRequiredViewAsType(source,R.id.llTwo,"field 'llTwo'", LinearLayout.class);
        target.ivAchievement=Utils.findRequiredViewAsType(source,R.id.ivAchievement,"field 'ivAchievement'", ImageView.class);
        // Cast to RelativeLayout and made clickable; ivAchievement, bound just above, gets no
        // listener of its own.
        View view13 = Utils.findRequiredView(source, R.id.rlAchievement, "field 'rlAchievement' and method 'onViewClicked'");
        target.rlAchievement=Utils.castView(view13,R.id.rlAchievement,"field 'rlAchievement'", RelativeLayout.class);
        view2131297317 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvProp, tvAnonymity, ivHouse and tvBlacklist follow in the same order, each found, cast,
        // stored in a binder field and given the shared forwarding listener.
        View view14 = Utils.findRequiredView(source, R.id.tvProp, "field 'tvProp' and method 'onViewClicked'");
        target.tvProp=Utils.castView(view14,R.id.tvProp,"field 'tvProp'", TextView.class);
        view2131297928 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.tvAnonymity, "field 'tvAnonymity' and method 'onViewClicked'");
        target.tvAnonymity=Utils.castView(view15,R.id.tvAnonymity,"field 'tvAnonymity'", TextView.class);
        view2131297713 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivHouse is cast to TextView as written here, so whatever the layout declares under this
        // id must be a TextView or a subclass for binding to succeed.
        View view16 = Utils.findRequiredView(source, R.id.ivHouse, "field 'ivHouse' and method 'onViewClicked'");
        target.ivHouse=Utils.castView(view16,R.id.ivHouse,"field 'ivHouse'", TextView.class);
        view2131296787 = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same clickable-text pattern as tvProp; view17 is the reference unbind later clears.
        View view17 = Utils.findRequiredView(source, R.id.tvBlacklist, "field 'tvBlacklist' and method 'onViewClicked'");
        target.tvBlacklist=Utils.castView(view17,R.id.tvBlacklist,"field 'tvBlacklist'", TextView.class);
        view2131297731 = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llB=Utils.findRequiredViewAsType(source,R.id.llB,"field 'llB'", LinearLayout.class);
        // Like ivHouse, this one is cast to TextView; llB, bound just above, is a plain container
        // with no listener.
        View view18 = Utils.findRequiredView(source, R.id.ivShop, "field 'ivShop' and method 'onViewClicked'");
        target.ivShop=Utils.castView(view18,R.id.ivShop,"field 'ivShop'" , TextView.class);
        view2131296873 = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvPlay and tvGrade that follow are both clickable text views using the shared handler.
        View view19 = Utils.findRequiredView(source, R.id.tvPlay, "field 'tvPlay' and method 'onViewClicked'");
        target.tvPlay=Utils.castView(view19,R.id.tvPlay,"field 'tvPlay'", TextView.class);
        view2131297919 = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view20 = Utils.findRequiredView(source, R.id.tvGrade, "field 'tvGrade' and method 'onViewClicked'");
        target.tvGrade=Utils.castView(view20,R.id.tvGrade,"field 'tvGrade'", TextView.class);
        view2131297826 = view20;
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views from ppPanel through ivShopRedDot are bound without listeners. The two
        // red-dot indicators are stored as plain Views, so the fragment can change their
        // visibility without caring about their widget type.
        target.ppPanel=Utils.findRequiredViewAsType(source,R.id.ppPanel,"field 'ppPanel'", LinearLayout.class);
        target.bannerContainer=Utils.findRequiredViewAsType(source,R.id.bannerContainer,"field 'bannerContainer'", FrameLayout.class);
        target.ivRedDot = Utils.findRequiredView(source, R.id.ivRedDot, "field 'ivRedDot'");
        target.ivShopRedDot = Utils.findRequiredView(source, R.id.ivShopRedDot, "field 'ivShopRedDot'");
        // Clickable text view following the same find, cast, store and listen steps as the entries
        // above.
        View view21 = Utils.findRequiredView(source, R.id.tvSuiTang, "field 'tvSuiTang' and method 'onViewClicked'");
        target.tvSuiTang=Utils.castView(view21,R.id.tvSuiTang,"field 'tvSuiTang'", TextView.class);
        view2131297999 = view21;
        view21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last view that gets both a typed field and a listener; from here on clickable views are
        // kept only in binder fields.
        View view22 = Utils.findRequiredView(source, R.id.ivSkin, "field 'ivSkin' and method 'onViewClicked'");
        target.ivSkin=Utils.castView(view22,R.id.ivSkin,"field 'ivSkin'", ImageView.class);
        view2131296876 = view22;
        view22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivAnnualSummary is only a field; the click for that area comes from the llAnnualSummary
        // container bound further down.
        target.ivAnnualSummary=Utils.findRequiredViewAsType(source,R.id.ivAnnualSummary,"field 'ivAnnualSummary'", ImageView.class);
        // From here to the end, views are looked up only to receive a listener. The fragment gets
        // no field for them, so the binder field is their only stored reference, and the
        // description string mentions only the method.
        view2131296631 = Utils.findRequiredView(source, R.id.flNotice, "method 'onViewClicked'");
        view2131296631.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Handled the same way as flNotice: listener only, with onViewClicked telling it apart by
        // the id of v.
        view2131296758 = Utils.findRequiredView(source, R.id.ivClickOnAd, "method 'onViewClicked'");
        view2131296758.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only entry; if the layout lacks this id, binding throws before the remaining
        // listeners are attached.
        view2131298001 = Utils.findRequiredView(source, R.id.tvTaobao, "method 'onViewClicked'");
        view2131298001.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only entry, same as the ones before it.
        view2131297703 = Utils.findRequiredView(source, R.id.tvAdvertising, "method 'onViewClicked'");
        view2131297703.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only entry routed to the shared handler.
        view2131297771 = Utils.findRequiredView(source, R.id.tvDApp, "method 'onViewClicked'");
        view2131297771.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only entry; its reference is held solely in view2131297829 until unbind.
        view2131297829 = Utils.findRequiredView(source, R.id.tvGrowthSystem, "method 'onViewClicked'");
        view2131297829.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only entry routed to the shared handler.
        view2131297985 = Utils.findRequiredView(source, R.id.tvSetUpAds, "method 'onViewClicked'");
        view2131297985.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This container is what makes the annual summary area clickable, since ivAnnualSummary
        // itself was bound without a listener.
        view2131296970 = Utils.findRequiredView(source, R.id.llAnnualSummary, "method 'onViewClicked'");
        view2131296970.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last listener installed; unbind clears them in this same order, ending with this view.
        view2131297950 = Utils.findRequiredView(source, R.id.tvRanking, "method 'onViewClicked'");
        view2131297950.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local once, so the null check and the field clearing below use the same
        // reference.
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        // The IllegalStateException makes a double unbind visible as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls each view field the constructor assigned, in the same order. Any fragment code
        // that runs after this and reads these fields will see null, so it must check for that or
        // run only while bound.
        target.ivbackground=null;
        target.ivMessage=null;
        target.rlQrCode=null;
        target.ivSetting=null;
        target.ivAvatar=null;
        target.tvNickname=null;
        target.ppLevel=null;
        target.tvLevel=null;
        target.tvPPID=null;
        target.ivProblem=null;
        target.llPPID=null;
        target.tvContent=null;
        target.tvAttention=null;
        target.llAttention=null;
        target.tvFan=null;
        target.llFan=null;
        target.rlCheckIn=null;
        target.ll=null;
        target.lll=null;
        target.tvDyuamic3Two=null;
        target.tvPPTwo=null;
        target.llMyPPTwo=null;
        target.tvDyunamicnumTwo=null;
        target.llDynamicTwo=null;
        target.tvAttentionTwo=null;
        target.llAttentionTwo=null;
        target.tvFanTwo=null;
        target.llFanTwo=null;
        target.tvDyunamicTwo=null;
        target.llCollectionTwo=null;
        target.llonenew=null;
        target.tvDynamic=null;
        target.llDynamic=null;
        target.tvDynamic1=null;
        target.llCollection=null;
        target.llOne=null;
        target.view=null;
        target.tvDynamic2=null;
        target.btnSkin=null;
        target.tvDynamic3=null;
        target.tvPP=null;
        target.llMyPP=null;
        target.llTwo=null;
        target.ivAchievement=null;
        target.rlAchievement=null;
        target.tvProp=null;
        target.tvAnonymity=null;
        target.ivHouse=null;
        target.tvBlacklist=null;
        target.llB=null;
        target.ivShop=null;
        target.tvPlay=null;
        target.tvGrade=null;
        target.ppPanel=null;
        target.bannerContainer=null;
        target.ivRedDot=null;
        target.ivShopRedDot=null;
        target.tvSuiTang=null;
        target.ivSkin=null;
        target.ivAnnualSummary=null;

        // Each listener is removed from its view before the binder drops that view. The listeners
        // captured the fragment, so a view kept alive elsewhere would otherwise keep the fragment
        // reachable and could still call onViewClicked after unbinding.
        view2131297366.setOnClickListener(null);
        view2131297366 = null;
        view2131296870.setOnClickListener(null);
        view2131296870 = null;
        view2131296739.setOnClickListener(null);
        view2131296739 = null;
        view2131297235.setOnClickListener(null);
        view2131297235 = null;
        view2131297034.setOnClickListener(null);
        view2131297034 = null;
        view2131297720.setOnClickListener(null);
        view2131297720 = null;
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297028.setOnClickListener(null);
        view2131297028 = null;
        view2131297000.setOnClickListener(null);
        view2131297000 = null;
        view2131296973.setOnClickListener(null);
        view2131296973 = null;
        view2131297002.setOnClickListener(null);
        view2131297002 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
        view2131296392.setOnClickListener(null);
        view2131296392 = null;
        view2131297317.setOnClickListener(null);
        view2131297317 = null;
        view2131297928.setOnClickListener(null);
        view2131297928 = null;
        view2131297713.setOnClickListener(null);
        view2131297713 = null;
        view2131296787.setOnClickListener(null);
        view2131296787 = null;
        view2131297731.setOnClickListener(null);
        view2131297731 = null;
        view2131296873.setOnClickListener(null);
        view2131296873 = null;
        view2131297919.setOnClickListener(null);
        view2131297919 = null;
        view2131297826.setOnClickListener(null);
        view2131297826 = null;
        view2131297999.setOnClickListener(null);
        view2131297999 = null;
        view2131296876.setOnClickListener(null);
        view2131296876 = null;
        view2131296631.setOnClickListener(null);
        view2131296631 = null;
        view2131296758.setOnClickListener(null);
        view2131296758 = null;
        view2131298001.setOnClickListener(null);
        view2131298001 = null;
        view2131297703.setOnClickListener(null);
        view2131297703 = null;
        view2131297771.setOnClickListener(null);
        view2131297771 = null;
        view2131297829.setOnClickListener(null);
        view2131297829 = null;
        view2131297985.setOnClickListener(null);
        view2131297985 = null;
        view2131296970.setOnClickListener(null);
        view2131296970 = null;
        view2131297950.setOnClickListener(null);
        view2131297950 = null;

        // Cleared last; this is the marker the check at the top of unbind uses to reject a
        // repeated call.
        this.target = null;
    }
}
