/*
 * Navigation drawer header that, when a real account is signed in, inflates the header layout and
 * fetches that user's profile with UserAsyncTask. Each constructor calls initView, which checks
 * the default account, adds the layout and starts the task with this view as its listener. The
 * task later calls onUserDataReceived or onError on the main thread.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.navigation;

import android.accounts.Account;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.caldevel.deviantart.deviantart.DeviantArt;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantartbrowser.R;

@Deprecated
public class HeaderView extends FrameLayout implements UserAsyncTask.UserDataListener{

    private Account defaultAccount;

    public HeaderView(Context context) {
        super(context);
        initView();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        if(resolveDefaultAccount())
            loadUserData();
    }

    /**
     * Stores the account in defaultAccount for loadUserData to use. It reports a connected user
     * only when DeviantArt.isDefaultAccount says this account is not the default one.
     */
    private boolean resolveDefaultAccount() {
        boolean isUserConnected;

        defaultAccount = DeviantArt.getDefaultAccount(getContext());

        isUserConnected = !DeviantArt.isDefaultAccount(getContext(), defaultAccount);

        return isUserConnected;
    }

    private void loadUserData() {
        // The layout is added before the task starts, so the avatar and username views exist when
        // the callback looks them up.
        addHeaderLayout();
        new UserAsyncTask(getContext(), HeaderView.this).execute(defaultAccount);
    }

    private void addHeaderLayout() {
        addView(View.inflate(getContext(), R.layout.drawer_header, null));
    }

    @Override
    public void onError() {
        Toast.makeText(getContext(), "Error retrieving user data", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserDataReceived(User data) {
        // The lookup goes through getRootView(), so these ids are found anywhere in the window's
        // hierarchy, not only inside this view.
        ImageView avatar = (ImageView)getRootView().findViewById(R.id.headerAvatar);
        TextView username = (TextView)getRootView().findViewById(R.id.headerUsername);

        username.setText(data.getUsername());

        Picasso.with(getContext())
                .load(data.getUserIcon())
                .into(avatar);
    }
}
