/*
 * Shows the user's notifications in a pull-to-refresh list. The list is read from the local
 * database once a sync flag is set; otherwise it is fetched from the API, each item is saved to
 * the database, and the flag is set. Tapping an item opens the screen resolved from its click
 * action. A long press or the delete-all menu item asks for confirmation, then deletes the chosen
 * items from the database on a background task and removes them from the adapter. While the
 * fragment is resumed, a broadcast receiver reloads the list whenever an update broadcast arrives.
 */
package com.zalletor.zalletor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityNotificationSettings;
import com.zalletor.zalletor.adapter.listview.AdapterListNotification;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.database.Database;
import com.zalletor.zalletor.manager.PersistenceEntities.NotificationDataModel;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.NotificationItem;
import com.zalletor.zalletor.utils.IntentResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class FragmentMainNotifications extends FragmentBase
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private static final String TAG = "FragmentMainNotifications";

    /**
     * Created once, in the first onViewCreated, and kept for the fragment's lifetime. Both load
     * paths and the delete task change this one shared list.
     */
    private AdapterListNotification   mAdapter;
    private ListView                  mListView;
    private SwipeRefreshLayout        mSwipeRefreshLayout;

    /**
     * A new receiver is created and registered in each onResume, and the latest one is
     * unregistered in onPause. Updates are therefore heard only while the fragment is resumed.
     */
    private BroadcastReceiverNotificationUpdate mBroadcastReceiverNotificationUpdate;


    public static FragmentMainNotifications newInstance(){
        FragmentMainNotifications fragment = new FragmentMainNotifications();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called, and the delete-all and settings items
        // would not appear.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_notifications, container, false);

        mListView = (ListView) view.findViewById(R.id.fragment_main_notifications_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.fragment_main_notifications_swipe_refresh);

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the view is rebuilt, the existing adapter and its items are reused instead of
        // starting empty.
        if (mAdapter == null) {
            mAdapter = new AdapterListNotification(getActivity(), new ArrayList<NotificationItem>());
        }

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);


        // getNotifications shows the loading view again and hides it on its finishing paths.
        // Showing it here first covers the time until that call runs.
        showLoadingView(true, null);

        getNotifications();

    }


    @Override
    public void onResume() {
        super.onResume();

        sendScreenName("Notificaciones");

        IntentFilter intentFilter = new IntentFilter(BroadcastReceiverNotificationUpdate.NOTIFICATION_OBJECT_UPDATED);
        mBroadcastReceiverNotificationUpdate = new BroadcastReceiverNotificationUpdate();
        // Registered before the database read, so an update broadcast sent from then on reaches
        // getNotifications.
        getActivity().registerReceiver(mBroadcastReceiverNotificationUpdate, intentFilter);

        readNotificationsDatabase();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBroadcastReceiverNotificationUpdate != null)
            getActivity().unregisterReceiver(mBroadcastReceiverNotificationUpdate);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_notifications, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int menuItemId = item.getItemId();

        // The two ids are checked independently. Either way the result still comes from the
        // superclass, not from whether an item was handled.
        if (menuItemId == R.id.menu_main_notification_delete_all){
            onClickDeleteAllNotification();
        }

        if (menuItemId == R.id.menu_main_notification_settings){
            onClickNotificationSettings();
        }

        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //getting selected notification
        NotificationItem notification = mAdapter.getItem(position);

        // Nothing happens for a null item, a null click action, or the action "general". Other
        // actions go through IntentResolver, and nothing starts if it returns no intent.
        if (notification != null && notification.getClickAction() != null && !notification.getClickAction().equals("general")) {
            Intent intent = new IntentResolver(getActivity(), true).resolve(notification);
            if (intent != null)
                startActivity(intent);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        NotificationItem notification = mAdapter.getItem(position);
        // The single item is wrapped in a list so it goes through the same confirmation and
        // background task as delete-all. Returning true consumes the long press.
        ArrayList<NotificationItem> notifications = new ArrayList<>();
        notifications.add(notification);
        onClickDeleteNotification(notifications);
        return true;
    }

    /**
     * Only the positive button starts the delete task, with the list passed in. Cancel just closes
     * the dialog.
     */
    private void onClickDeleteNotification(final ArrayList<NotificationItem> notification){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getContext().getString(R.string.generic_notification_delete));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(getContext().getString(R.string.generic_text_remove), (dialog, which) -> {
                dialog.dismiss();
                new backGroundTask().execute(notification);
            });
        builder.show();

    }

    private void onClickDeleteAllNotification(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getContext().getString(R.string.generic_text_attention));
        builder.setMessage(Html.fromHtml(getContext().getString(R.string.generic_notification_delete_confirm)));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(getContext().getString(R.string.generic_text_remove_all), (dialog, which) -> {
            dialog.dismiss();
            // Hands the adapter's current notifications to the same task used for single
            // deletions.
            new backGroundTask().execute(mAdapter.getNotifications());
        });
        builder.show();

    }

    /**
     * onPreExecute shows the progress dialog on the main thread. doInBackground deletes the
     * database rows off it and returns the same list. onPostExecute, back on the main thread,
     * hides the dialog, removes those items from the adapter, and shows the empty view once no
     * items are left.
     */
    private class backGroundTask extends AsyncTask<ArrayList<NotificationItem>, Void, ArrayList<NotificationItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(true, null);
        }

        @Override
        protected ArrayList<NotificationItem> doInBackground(ArrayList<NotificationItem>... params) {
            // Only the first argument is read; each execute call in this class passes exactly one
            // list.
            deleteNotificationsDatabase(params[0]);
            return params[0];
        }

        @Override
        protected void onPostExecute(ArrayList<NotificationItem> notifications) {
            super.onPostExecute(notifications);
            showProgressDialog(false, null);
            for (NotificationItem notification : notifications){
                mAdapter.remove(notification);
            }
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getCount() == 0)
                showEmptyView(true, getResources().getString(R.string.notifications_text_empty_notifications), R.drawable.ic_empty_230dp);
        }
    }

    /**
     * The sync flag picks the source. If the flag is set, items come from the database. If not, an
     * API call fetches them, saves each one, and sets the flag, so later loads, including those
     * from the update broadcast, read the database instead.
     */
    private void getNotifications(){

        String auth_token = this.getUserHash();

        showLoadingView(true, null);

        SharedPreferences preferences = new SharedPreferences(getActivity());
        if (preferences.getNotificationSyncStatus()){
            List<NotificationItem> notifications = Database.getNotifications();
            // Reverses the returned list in place, so a database order of a, b, c is shown as c,
            // b, a.
            Collections.reverse(notifications);
            mAdapter.addAll(notifications, true);
            mAdapter.notifyDataSetChanged();

            if (mAdapter.getCount() == 0){
                String reset = getResources().getString(R.string.notifications_text_empty_notifications);
                showEmptyView(true, reset, R.drawable.ic_empty_230dp);
            }else{
                showEmptyView(false, null, 0);
            }

            //remove the loading view
            showLoadingView(false, null);

        }else {
            // The response can arrive after the fragment has been detached. Each callback
            // therefore returns early unless isAdded, because getActivity, getResources and the
            // views need an attached fragment.
            API.notifications(auth_token, new BaseCallback<List<NotificationItem>>() {
                @Override
                public void onResponse(Call<APIResponse<List<NotificationItem>>> call, Response<APIResponse<List<NotificationItem>>> response) {

                    if (!isAdded()) {
                        return;
                    }

                    APIResponse<List<NotificationItem>> apiResponse = response.body();

                    if (response.isSuccessful() && apiResponse != null) {

                        if (apiResponse.isSuccess()) {

                            List<NotificationItem> notifications = apiResponse.getData();

                            if (notifications != null) {

                                //Creating database entry
                                for (NotificationItem n : notifications) {
                                    // Every fetched item is stored before the flag is set to true,
                                    // so the next database read sees all of them.
                                    new NotificationDataModel(n).save();
                                }

                                SharedPreferences preferences = new SharedPreferences(getActivity());
                                preferences.setNotificationSyncStatus(true);

                                //Adding to adapter
                                mAdapter.addAll(notifications);
                                mAdapter.notifyDataSetChanged();

                                if (mAdapter.getCount() == 0) {
                                    String reset = getResources().getString(R.string.notifications_text_empty_notifications);
                                    showEmptyView(true, reset, R.drawable.ic_empty_230dp);
                                } else {

                                    showEmptyView(false, null, 0);

                                }

                                showLoadingView(false, null);

                            }

                        } else {

                            // The server reported failure. Its message is shown only when one was
                            // sent.
                            String message = apiResponse.getMessage();
                            if (message != null)
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

                        }

                    }

                    // Reached for any response that passed the isAdded check, including an HTTP
                    // error, a null body, or null data. This way neither the refresh spinner nor
                    // the loading view is left showing.
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);

                }

                @Override
                public void onFailure(Call<APIResponse<List<NotificationItem>>> call, Throwable t) {

                    if (!isAdded()) {
                        return;
                    }

                    // Network or parsing failure: only a generic retry message is shown, and the
                    // list is left unchanged.
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);

                    showLoadingView(false, null);

                }
            });
        }

    }

    private void readNotificationsDatabase(){
        Database.readNotifications();
    }

    private void deleteNotificationDatabase(NotificationItem notification){
        // Finds the stored row by the item's ID and deletes it. This is called from the delete
        // task's background thread.
        NotificationDataModel.findById(NotificationDataModel.class, Long.valueOf(notification.getID())).delete();
    }

    private void deleteNotificationsDatabase(ArrayList<NotificationItem> notifications){
        for (NotificationItem n : notifications){
            deleteNotificationDatabase(n);
        }
    }

    private class BroadcastReceiverNotificationUpdate extends BroadcastReceiver {

        /**
         * The action the filter in onResume listens for; a broadcast must use exactly this string
         * to trigger a reload.
         */
        public static final String NOTIFICATION_OBJECT_UPDATED = "com.zalletor.zalletor.intent.RECEIVER_NOTIFICATION_UPDATED";

        @Override
        public void onReceive(Context context, Intent intent) {

            // Reloads only while attached to a host that is not finishing, since getNotifications
            // needs the activity and resources.
            if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                getNotifications();
            }

        }

    }


    /**
     * Opens the notification settings screen; the list itself is not changed here.
     */
    private void onClickNotificationSettings(){
        Intent intent = new Intent(getActivity(), ActivityNotificationSettings.class);
        startActivity(intent);
    }


}
