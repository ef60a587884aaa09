/*
 * Concrete binding for product_detail that also drives the nested BottomLayoutPriceBinding.
 * Construction maps 22 slots from the root, with slot 1 filled by the included layout's binding,
 * then tags the root and invalidates both bindings. Two dirty bits track work: 0x2 for a full
 * rebind of this binding and 0x1 for a change reported by llBottom. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on llBottom, so the pair
 * behaves as one unit.
 */
package com.talnolia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnolia.BR;
import com.talnolia.R;

public class ProductDetailBindingImpl extends ProductDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 22 is the slot count that mapBindings uses below.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Inside the view at slot 0, the include named bottom_layout_price is bound to
        // R.layout.bottom_layout_price and placed in slot 1 as its own binding.
        sIncludes.setIncludes(0, 
            new String[] {"bottom_layout_price"},
            new int[] {1},
            new int[] {R.layout.bottom_layout_price});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 21 hold the remaining id-bearing views. Slot 1 is taken by the include and
        // slot 0 by the root.
        sViewsWithIds.put(R.id.viewActionBar, 2);
        sViewsWithIds.put(R.id.rlMenuImg, 3);
        sViewsWithIds.put(R.id.ll_sub, 4);
        sViewsWithIds.put(R.id.ll_text, 5);
        sViewsWithIds.put(R.id.tvCount, 6);
        sViewsWithIds.put(R.id.ll_add, 7);
        sViewsWithIds.put(R.id.tvBookingDate, 8);
        sViewsWithIds.put(R.id.rl_select_size, 9);
        sViewsWithIds.put(R.id.tvSelectsize, 10);
        sViewsWithIds.put(R.id.rl_select_size_radio, 11);
        sViewsWithIds.put(R.id.llMovieType, 12);
        sViewsWithIds.put(R.id.radioGroupMovie, 13);
        sViewsWithIds.put(R.id.radsmall, 14);
        sViewsWithIds.put(R.id.radmedium, 15);
        sViewsWithIds.put(R.id.radlarge, 16);
        sViewsWithIds.put(R.id.tvSelectCrust, 17);
        sViewsWithIds.put(R.id.tvhandtoast, 18);
        sViewsWithIds.put(R.id.tvprice, 19);
        sViewsWithIds.put(R.id.tvhandtoast2, 20);
        sViewsWithIds.put(R.id.tvprice2, 21);
    }

    public ProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed field 0, which onFieldChange maps to llBottom.
        // Arguments follow field order; for example, radlarge reads slot 16 and radsmall reads
        // slot 14.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (com.talnolia.databinding.BottomLayoutPriceBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioGroup) bindings[13]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.view.View) bindings[2]
            );
        // rlMain is the root here, so its tag is cleared before setRootTag stores this binding.
        this.rlMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full refresh also covers the bottom layout.
        llBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the child has any, even when this binding's own flags are clear.
        if (llBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child after the parent call.
        llBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlBottom((com.talnolia.databinding.BottomLayoutPriceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlBottom(com.talnolia.databinding.BottomLayoutPriceBinding LlBottom, int fieldId) {
        // Only a change to all of llBottom (BR._all) sets flag 0x1. Any other field id is ignored
        // and false is returned.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears both flag bits, then runs the child's pending bindings. For example, after
        // invalidateAll sets 0x2, this resets mDirtyFlags to 0 and evaluates llBottom too.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(llBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llBottom
        flag 1 (0x2L): null
    flag mapping end*/
}
