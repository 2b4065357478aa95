package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.l1;

/**
 * Screen contract. IViewDispatch routes several shorter overloads to longer ones and passes null
 * for the arguments a caller lacks. Implementations of the longer overloads must therefore accept
 * null binding, l1 and Activity values.
 */
public interface IView {

    int provideLayoutId();

    void initUi(Activity activity);

    void initUi(Fragment fragment);

    void initUi(Context context);

    void initUi(Activity activity, androidx.viewbinding.ViewBinding viewBinding);

    void initUi(Fragment fragment, androidx.viewbinding.ViewBinding viewBinding);

    void initUi(Activity activity, l1 fragment, androidx.viewbinding.ViewBinding viewBinding);

    void initUi(Fragment fragment, l1 fragment2, androidx.viewbinding.ViewBinding viewBinding);

    void onToolbarBackPressed();

    void onToolbarBackPressed(Activity activity);

    void onToolbarBackPressed(Activity activity, androidx.viewbinding.ViewBinding viewBinding);

    void onToolbarBackPressed(Activity activity, l1 fragment, androidx.viewbinding.ViewBinding viewBinding);

    /**
     * The dispatch helpers that skip the view return false for this family.
     */
    boolean onSeabankClick(View view);

    boolean onSeabankClick(Activity activity, View view);

    boolean onSeabankClick(Activity activity, androidx.viewbinding.ViewBinding viewBinding, View view);

    boolean onSeabankClick(Fragment fragment, View view);

    boolean onSeabankClick(Fragment fragment, androidx.viewbinding.ViewBinding viewBinding, View view);

    boolean onSeabankClick(Activity activity, l1 fragment, androidx.viewbinding.ViewBinding viewBinding, View view);

    boolean onSeabankClick(Fragment fragment, l1 fragment2, androidx.viewbinding.ViewBinding viewBinding, View view);

}
