/*
 * Finds the instruction layout's views once at construction and keeps the binding state for a
 * layout with no variables or expressions. mapBindings fills an array of slots, which the
 * constructor casts into the base fields. invalidateAll then schedules a pass whose
 * executeBindings only clears the dirty flag.
 */
package com.dev.dedete.babyskins.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dev.dedete.babyskins.R;

/**
 * Binds R.layout.activity_instruction. No variables: the only dirty bit is 0x1, which a rebind clears.
 */
public class ActivityInstructionBindingImpl extends ActivityInstructionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold the views found by id, and slot 0 holds the root, hence the array
        // size of 3 below.
        sViewsWithIds.put(R.id.view_swipe_images, 1);
        sViewsWithIds.put(R.id.button_continue, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInstructionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has served the mapper and is cleared. setRootTag then stores this
        // binding on the root, so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings stays true from here until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
