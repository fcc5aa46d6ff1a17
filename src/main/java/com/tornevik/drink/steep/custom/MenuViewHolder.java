/*
 * Plain holder for menu and tea rows; adapters find child views through itemView themselves.
 */
package com.tornevik.drink.steep.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MenuViewHolder extends RecyclerView.ViewHolder {

  public MenuViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkParameterIsNotNull(itemView, "itemView");
  }
}
