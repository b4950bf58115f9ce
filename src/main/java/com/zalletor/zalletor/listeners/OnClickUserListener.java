package com.zalletor.zalletor.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalletor.zalletor.activity.NewProfileActivity;
import com.zalletor.zalletor.model.User;

/** Opens the profile of the user when the view is clicked (nothing for a null user). */
public class OnClickUserListener implements View.OnClickListener {
    private final Context context;
    private final User user;

    public OnClickUserListener(Context context, User user) {
        this.context = context;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (context == null || user == null) return;
        Intent intent = new Intent(context, NewProfileActivity.class);
        intent.putExtra(NewProfileActivity.EXTRA_USER, user);
        context.startActivity(intent);
    }
}
