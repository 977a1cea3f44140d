/*
 * Base fragment that inflates the layout from setLayoutResourceID and binds its views. It then
 * calls init, setUpView and setUpData in that order before returning the root view. It keeps the
 * Context from onAttach and the inflated root for subclasses. Like the activity base, it opens the
 * splash screen in a new cleared task when restored from saved state.
 */
package com.syritra.meditation.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.syritra.meditation.activity.SplashActivity;
import com.syritra.meditation.utils.ALILogUtlis;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private View mContentView;

    public View getContentView() {
        return mContentView;
    }

    public Context getMContext() {
        return mContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Intent intent = new Intent(getContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity( intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set here, before onCreateView, and stays null until the fragment is
        // attached; showToast and startAcftivity depend on it.
        mContext = context;
    }

    protected void showToast(String msg){
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into the
        // container itself.
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        ButterKnife.bind(this, mContentView);
        init(mContentView);
        setUpView(mContentView);
        setUpData(mContentView);
        return mContentView;
    }

    protected static void inputLALogMsg(Context context, String tag, String source, String topic,
                                        String Msg, Handler handler) {
        ALILogUtlis.getInstance().log(context, tag, source, topic, Msg, handler);
    }

    /**
     * A no-op hook by default; it runs after binding and before setUpView.
     */
    protected void init(View contentView) {
    }

    protected abstract int setLayoutResourceID();

    protected abstract void setUpView(View view);

    protected abstract void setUpData(View view);

    protected void startAcftivity(Activity activity){
        // Uses only the runtime class of the passed instance, and behaves the same as
        // startActivity below.
        startActivity(new Intent(mContext, activity.getClass()));
    }

    protected void startActivity(Activity activity){
        startActivity(new Intent(getMContext(), activity.getClass()));
    }

}
