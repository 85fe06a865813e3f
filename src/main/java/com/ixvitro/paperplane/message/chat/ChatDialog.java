/*
 * Wraps one ChatFragment, built in the constructor either for a given Community or without one.
 * The wrapper forwards showing, dismissing, the detach check, access to the underlying Dialog and
 * the display listener to that fragment.
 */
package com.ixvitro.paperplane.message.chat;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ixvitro.http.entity.Community;

public class ChatDialog {
    private ChatFragment mChatFragment;
    private Context mContext;
    private FragmentManager mFragmentManager;

 public ChatDialog(Context context, FragmentManager manager, Community mCommunity){
     mContext=context;
     mFragmentManager = manager;
     mChatFragment = ChatFragment.newInstance(mContext,mCommunity);
 }

 public ChatDialog(Context context, FragmentManager manager){
        this.mContext = context;
        this.mFragmentManager = manager;
        this.mChatFragment = ChatFragment.newInstance(mContext);
 }
    public void show(){
     // The fragment is shown through the manager given to the constructor, under the tag "chat".
     mChatFragment.show(mFragmentManager,"chat");
    }
    public  void dismiss(){
        mChatFragment.dismiss();
    }

    public  boolean isDetached(){
     return  mChatFragment.isDetached();
    }
    public Dialog getDialog(){ return mChatFragment.getDialog();}
    public void setOnDisplayListener(ChatFragment.DisplayListener displayListener){mChatFragment.setOnDisplayListener(displayListener);}
}
