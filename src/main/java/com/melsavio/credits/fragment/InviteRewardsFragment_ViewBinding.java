/*
 * Butter Knife binding for InviteRewardsFragment: the constructor finds the required list view in
 * source and stores it in the fragment's field. unbind() clears that field and the target, and a
 * second unbind() throws.
 */
package com.melsavio.credits.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.R;

public class InviteRewardsFragment_ViewBinding<T extends InviteRewardsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InviteRewardsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws here if the layout lacks rv_invite_rewards or holds another view type
    // under that id.
    target.rvInviteRewards = Utils.findRequiredViewAsType(source, R.id.rv_invite_rewards, "field 'rvInviteRewards'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvInviteRewards = null;

    this.target = null;
  }
}
