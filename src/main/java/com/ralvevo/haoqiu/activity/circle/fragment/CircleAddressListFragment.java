/*
 * Lists the phone's contacts grouped under floating initial-letter headers, with a side index bar
 * for jumping between groups, and returns the chosen contact to the host activity. fetchData loads
 * the contacts and asks for the read-contacts permission when it is missing. preOperation then
 * builds mHeaderList, which maps adapter positions to initials and is read by both the item
 * decoration and the index bar, so fetchData must run before initView. Tapping a row posts an
 * AddressListSeatEvent on EventBus, while a pick from the search screen is passed back through
 * setResult. Both paths carry the position and team id read in onAttach, and both finish the
 * activity.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.circle.ContactsListAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupAddressListActivity;
import com.ralvevo.haoqiu.activity.circle.event.AddressListSeatEvent;
import com.ralvevo.haoqiu.activity.circle.utils.FloatingBarItemDecoration;
import com.ralvevo.haoqiu.activity.circle.utils.LUtils;
import com.ralvevo.haoqiu.activity.circle.utils.ShareContactsBean;
import com.ralvevo.haoqiu.activity.circle.view.IndexBar;
import com.ralvevo.haoqiu.activity.circle.view.MyDecoration;
import com.ralvevo.haoqiu.activity.friends.SearchContactActivity;
import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CircleAddressListFragment extends BaseFragment {

    /**
     * Links the request made in fetchContactList to its answer in onRequestPermissionsResult.
     */
    private final int PERMISSION_REQUEST_CODE_READ_CONTACTS = 71;
    RecyclerView mRecyclerView;
    LinearLayout mLlSearch;
    IndexBar indexBar;
    TextView mTvNoneDate;
    LinearLayout mLlNoneData;

    /**
     * Read from the host activity and sent back unchanged, together with mTeamId, with whichever
     * contact is chosen.
     */
    private int mPosition;

    private View mLetterHintView;
    private PopupWindow mOperationInfoDialog;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<ShareContactsBean> mContactList;
    private ContactsListAdapter mAdapter;
    /**
     * Maps the adapter position of each group's first contact to its initial, in ascending
     * position order. It is created once and afterwards only cleared and refilled, so the
     * decoration built in initView keeps seeing the current headers.
     */
    private LinkedHashMap<Integer, String> mHeaderList;
    private int mTeamId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The casts require the host to be a CircleGroupAddressListActivity; any other host throws
        // a ClassCastException.
        mTeamId = ((CircleGroupAddressListActivity) context).getTeamId();
        mPosition = ((CircleGroupAddressListActivity) context).getPosition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_address_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLlSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        mTvNoneDate = (TextView) view.findViewById(R.id.tv_none_date);
        mLlNoneData = (LinearLayout) view.findViewById(R.id.ll_none_data);
        indexBar = (IndexBar) view.findViewById(R.id.share_add_contact_sidebar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fetchData has to come first, because initView hands mHeaderList to the decoration and
        // mContactList to the adapter, and both would still be null otherwise.
        fetchData();
        initView();
        initListener();
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addItemDecoration(new MyDecoration(getActivity(), 1, 1, ContextCompat.getColor(getActivity(), R.color.font_f2f1f6)));
        mRecyclerView.addItemDecoration(new FloatingBarItemDecoration(getActivity(), mHeaderList));
        //初始化适配器
        initAdapter();

        mRecyclerView.setAdapter(mAdapter);
        //确定侧拉导航条的字母
        indexBar.setNavigators(new ArrayList<String>(mHeaderList.values()));
        indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                showLetterHintDialog(s);
                // Finds the first header whose letter equals the touched one (case-sensitive) and
                // scrolls that header's position to the top; a letter with no group leaves the
                // list where it is.
                for (int key : mHeaderList.keySet()) {
                    if (mHeaderList.get(key).equals(s)) {
                        mLayoutManager.scrollToPositionWithOffset(key, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {
                showLetterHintDialog(s);
            }

            @Override
            public void onTouchingEnd(String s) {
                hideLetterHintDialog();
            }
        });
    }

    private void initListener() {
        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets its data through SharedPreferencesUtils rather than the
                // intent, with each contact copied into a UserContact that holds only its name and
                // phone.
                List<UserContact> localList = new ArrayList<>();
                for (int i = 0; i < mContactList.size(); i++) {
                    UserContact userContact = new UserContact();
                    ShareContactsBean shareContactsBean = mContactList.get(i);
                    userContact.setMember_name(shareContactsBean.getName());
                    userContact.setMobile_phone(shareContactsBean.getPhone());
                    localList.add(userContact);
                }
                SharedPreferencesUtils.saveLocatList(getActivity(), localList);
                Intent intent = new Intent(getActivity(), SearchContactActivity.class);
                intent.putExtra("from_where","CircleAddressListFragment");
                startActivityForResult(intent,1886);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the search request with its matching result code is handled: the picked contact is
        // forwarded as this activity's result along with the position and team id. A null intent
        // does nothing.
        if(requestCode == 1886 && resultCode == 1887){
            if (data != null){
                UserContact userContact = (UserContact) data.getSerializableExtra("userContact");

                Intent intent = new Intent();
                intent.putExtra("userContact",userContact);
                intent.putExtra("position",mPosition);
                intent.putExtra("teamId",mTeamId);
                getActivity().setResult(1887,intent);
                getActivity().finish();
            }
        }
    }

    private void showLetterHintDialog(String text) {
        // The popup is built on the first call and reused for every later letter; only its text
        // changes.
        if (mOperationInfoDialog == null) {
            mLetterHintView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_letter_hint, null);
            mOperationInfoDialog = new PopupWindow(mLetterHintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mOperationInfoDialog.setOutsideTouchable(true);
        }
        TextView textView = (TextView) mLetterHintView.findViewById(R.id.dialog_letter_hint_textview);
        textView.setText(text);

        // The show call is posted to the decor view so that it runs later from the UI thread's
        // message queue rather than inside the touch callback.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mOperationInfoDialog.showAtLocation((View) getActivity().getWindow().getDecorView().findViewById(android.R.id.content),
                        Gravity.CENTER, 0, 0);
            }
        });
    }

    private void hideLetterHintDialog() {
        // Relies on onTouchingStart or onTouchingLetterChanged having already created the popup.
        mOperationInfoDialog.dismiss();
    }

    private void initAdapter() {
        mAdapter = new ContactsListAdapter(LayoutInflater.from(getContext()), mContactList);
        // A tapped row is returned by EventBus with only the contact's name, unlike the search
        // path, which returns a whole UserContact.
        mAdapter.setOnContactsBeanClickListener(new ContactsListAdapter.OnContactsBeanClickListener() {
            @Override
            public void onContactsBeanClicked(ShareContactsBean contactsBean) {
                EventBus.getDefault().post(new AddressListSeatEvent(mPosition, mTeamId, contactsBean.getName(), null, 0));
                getActivity().finish();
            }
        });
    }


    private void fetchData() {
        // Created only on the first call, so a reload after the permission is granted reuses the
        // same map.
        if (mHeaderList == null) {
            mHeaderList = new LinkedHashMap<>();
        }
        fetchContactList();
    }

    protected void fetchContactList() {
        // If permission is not yet granted an empty list is used for now; the fragment asks for
        // it itself, so that onRequestPermissionsResult below gets the answer and loads the
        // contacts again.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            mContactList = LUtils.getPhoneContacts(getActivity());
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CODE_READ_CONTACTS);
            mContactList = new ArrayList<>(0);
        }
        preOperation();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE_READ_CONTACTS) {
            // An empty grantResults array means the request was interrupted; like a denial, it
            // keeps the empty list and only shows a snackbar.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchData();
                // fetchContactList assigns a new list, so the adapter is rebuilt around it and the
                // index bar letters are refreshed.
                initAdapter();
                mRecyclerView.setAdapter(mAdapter);
                indexBar.setNavigators(new ArrayList<String>(mHeaderList.values()));
            } else {
                Snackbar.make(mRecyclerView, "Do not have enough permission", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds the headers from scratch on every load; with no contacts the empty panel is shown
     * and the map stays empty, so the index bar gets no letters.
     */
    private void preOperation() {
        mHeaderList.clear();
        if (mContactList.size() == 0) {
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText(R.string.text_haoyouliebiaokong);
            return;
        }
        mLlNoneData.setVisibility(View.GONE);
        // The first contact always starts a group; after that, a header is added wherever the
        // initial differs from the previous contact's, ignoring case. For example, initials A, A,
        // B, b, C give {0: A, 2: B, 4: C}. Contacts with the same initial share a header only when
        // they are adjacent.
        addHeaderToList(0, mContactList.get(0).getInitial());
        for (int i = 1; i < mContactList.size(); i++) {
            if (!mContactList.get(i - 1).getInitial().equalsIgnoreCase(mContactList.get(i).getInitial())) {
                addHeaderToList(i, mContactList.get(i).getInitial());
            }
        }

    }

    private void addHeaderToList(int position, String lable) {
        mHeaderList.put(position, lable);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
