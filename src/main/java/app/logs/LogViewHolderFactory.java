/*
 * Function object wrapping the LogViewHolder constructor so the adapter can build a holder from an
 * ItemviewLogBinding.
 */
package app.logs;

import databinding.ItemviewLogBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import viewholder.LogViewHolder;

public final class LogViewHolderFactory extends FunctionReferenceImpl implements Function1 {
  public static final LogViewHolderFactory INSTANCE = new LogViewHolderFactory();

  public LogViewHolderFactory() {
    super(1, LogViewHolder.class, "<init>", "<init>(Lcom/crazylegend/vigilante/databinding/ItemviewLogBinding;)V", 0);
  }

  @Override
  public final Object invoke(Object input) {
    ItemviewLogBinding binding = (ItemviewLogBinding) input;
    return new LogViewHolder(binding);
  }
}
