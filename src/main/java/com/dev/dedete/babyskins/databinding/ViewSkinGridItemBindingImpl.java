/*
 * Implements the skin grid-item binding: setHandler and setData store their variable, set a dirty
 * bit and request a rebind, and executeBindings later copies and clears the bits to decide which
 * views to update. Bit 0x1 marks the handler, 0x2 the data and 0x4 a full invalidation. A data
 * change reloads the preview through GlideBinding.loadPreviewFromAssets and sets the favourite
 * button background to favorite_enabled when data.isFavorite() is true, or to null otherwise.
 * Clicks on the preview and the button reach _internalCallbackOnClick through two OnClickListener
 * instances and are routed to the handler with the current data.
 */
package com.dev.dedete.babyskins.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dev.dedete.babyskins.BR;
import com.dev.dedete.babyskins.R;

/**
 * Acts as the click listener target: mCallback1 and mCallback2 forward clicks here with source
 * ids 1 (preview) and 2 (favourite button).
 */
public class ViewSkinGridItemBindingImpl extends ViewSkinGridItemBinding implements com.dev.dedete.babyskins.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView2;
    /**
     * Created once in the constructor and attached in executeBindings; since the click path reads
     * mHandler and mData when the click happens, handler or data changes need no new listeners.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ViewSkinGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array for the root, the preview image and the favourite
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSkinGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select the case in the switch of _internalCallbackOnClick: 1 opens
        // the skin, 2 toggles favourites.
        mCallback1 = new com.dev.dedete.babyskins.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dev.dedete.babyskins.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the pending bits become exactly 0x4; since 0x4
                // & 0x6 is nonzero, a full invalidation refreshes the preview and background as
                // well as attaching the listeners.
                mDirtyFlags = 0x4L;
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
        // BR.handler and BR.data are the same ids that setHandler and setData pass to
        // notifyPropertyChanged.
        // Any other id returns false without storing anything.
        if (BR.handler == variableId) {
            setHandler((com.dev.dedete.babyskins.ui.fragments.handlers.SkinItemActionHandler) variable);
        }
        else if (BR.data == variableId) {
            setData((com.dev.dedete.babyskins.data.SkinEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable com.dev.dedete.babyskins.ui.fragments.handlers.SkinItemActionHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings has no block keyed on 0x1 alone, because the handler is read only at
            // click time; a handler change just clears this bit on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setData(@Nullable com.dev.dedete.babyskins.data.SkinEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask in executeBindings, so a data change reloads the
            // preview and the button background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass sets its
            // bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dev.dedete.babyskins.ui.fragments.handlers.SkinItemActionHandler handler = mHandler;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite = false;
        com.dev.dedete.babyskins.data.SkinEntity data = mData;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite1 = null;

        // Mask 0x6 is data bit 0x2 plus full bit 0x4. For example, after only setData the flags
        // are 0x2: 0x2 & 0x6 = 0x2 runs this block, while 0x2 & 0x4 = 0 skips the listener block.
        if ((dirtyFlags & 0x6L) != 0) {



                // With data null, isFavorite stays false, so the background below becomes null.
                if (data != null) {
                    // read data.isFavorite
                    androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite = data.isFavorite();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // Only the favourite case loads a drawable; otherwise the variable stays null and
                // setBackground clears the button background.
                if (androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite) {
                    androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.favorite_enabled);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Receives data as read above, which may be null.
            com.dev.dedete.babyskins.utils.GlideBinding.loadPreviewFromAssets(this.mboundView1, data);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite1);
        }
        // Set only on full invalidation, because mCallback1 and mCallback2 never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    /**
     * Reads mHandler and mData at click time, so a click uses the latest values even if a rebind
     * is still pending. A null handler makes the click do nothing, data may be passed as null, and
     * a source id other than 1 or 2 matches no case.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dev.dedete.babyskins.data.SkinEntity data = mData;
        boolean handlerJavaLangObjectNull = false;
        com.dev.dedete.babyskins.ui.fragments.handlers.SkinItemActionHandler handler = mHandler;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            switch(sourceId) {
                case 1: handler.onOpenSkinClick(data); break;
                case 2: handler.onFavoritesClick(data); break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
