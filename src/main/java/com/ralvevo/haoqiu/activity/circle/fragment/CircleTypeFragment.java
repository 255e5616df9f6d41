/*
 * Lists the circle categories from the creation init data so the user can pick one during circle
 * creation. Tapping a row writes the category id into the shared creation state, posts a
 * CircleCreateTypeEvent with the id and title on EventBus, and pops the back stack to the previous
 * step. The toolbar back button pops the same way without choosing. When the init data or its
 * category list is null, no adapter is set and the list stays empty. Instances are shared through
 * getInstance until destroyed.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.circle.CircleCategory;
import cn.com.valralia.tf.circle.CreateCircleInitData;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.circle.event.CircleCreateTypeEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类型
 */
public class CircleTypeFragment extends BaseCircleFragment implements View.OnClickListener {

    /**
     * Shared instance from getInstance; onDestroy clears it only if it is still this instance.
     */
    private static volatile CircleTypeFragment fragment;
    ImageView back;
    TextView centerText;
    RecyclerView rvCircleType;
    private BaseRecylerViewItemAdapter adapter;
    /**
     * Starts as an empty list in initData and is replaced by the init data's list; the adapter
     * indexes it by position, so it must never be null once the adapter is set.
     */
    private List<CircleCategory> categorys;

    /**
     * Double-checked lazy singleton; one shared instance is reused for navigations to this page
     * until that instance is destroyed.
     */
    public static CircleTypeFragment getInstance() {
        if (fragment == null) {
            synchronized (CircleTypeFragment.class) {
                if (fragment == null) {
                    fragment = new CircleTypeFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutRes(), container, false);
        back = (ImageView) view.findViewById(R.id.back);
        centerText = (TextView) view.findViewById(R.id.center_text);
        rvCircleType = (RecyclerView) view.findViewById(R.id.rv_circle_type);

        back.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();

    }

    private void initData() {
        AndroidUtils.initToolBar(back, centerText, "选择分类", null, null);

        categorys = new ArrayList<>();
        CreateCircleInitData createCircleInitData = mCircleInitData.getCreateCircleInitData();
        if (createCircleInitData != null) {
            if (createCircleInitData.getCategorys() != null) {
                categorys = createCircleInitData.getCategorys();
                // The category list is fixed once set, so row changes never resize the
                // RecyclerView.
                rvCircleType.setHasFixedSize(true);
                rvCircleType.setLayoutManager(new LinearLayoutManager(activity));
                // The adapter is attached only when categories exist, so an absent list gives a
                // blank page rather than a failing lookup.
                rvCircleType.setAdapter(new CircleCreateTypeAdapter());
                initEvent();
            }
        }
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_circle_type;
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Returns to the previous creation step with no category chosen.
                popBackStack();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same lock as getInstance; the identity check keeps a newer shared instance from being
        // cleared by an older one's destruction.
        synchronized (CircleTypeFragment.class) {
            if (fragment == this) {
                fragment = null;
            }
        }
    }

    /**
     * Inner, not static, so rows read categorys and mCircleInfo straight from the enclosing
     * fragment.
     */
    private class CircleCreateTypeAdapter extends RecyclerView.Adapter<CircleCreateTypeAdapter.TypeVieHolder> {
        @Override
        public TypeVieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_create_type, parent, false);
            TypeVieHolder typeVieHolder = new TypeVieHolder(view);
            return typeVieHolder;
        }

        @Override
        public void onBindViewHolder(TypeVieHolder holder, final int position) {
            // A null entry shows as an empty row but still gets a click listener.
            holder.tvItemCircleType.setText((categorys.get(position) != null) ? (categorys.get(position).getCategoryTitle()) : "");
            holder.tvItemCircleType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up again at click time by the position captured when the
                    // row was bound; for a null entry no category is set and no event is posted,
                    // but the page still pops.
                    CircleCategory circleCategory = categorys.get(position);
                    if (circleCategory != null) {
                        // Writing the id into the shared state and posting the title lets the
                        // earlier step both store the choice and display its name to any EventBus
                        // subscriber.
                        mCircleInfo.setCategoryId(circleCategory.getCategoryId());
                        EventBus.getDefault().post(new CircleCreateTypeEvent(circleCategory.getCategoryId(), circleCategory.getCategoryTitle()));
                    }

                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // Pops this page off the back stack, returning the user to the step that
                    // opened the category list.
                    fragmentManager.popBackStack();
                }
            });
        }

        @Override
        public int getItemCount() {
            // categorys is non-null here because initData assigns it before any adapter is set.
            return categorys.size();
        }

        class TypeVieHolder extends RecyclerView.ViewHolder {
            TextView tvItemCircleType;

            public TypeVieHolder(View itemView) {
                super(itemView);
                tvItemCircleType = (TextView) itemView.findViewById(R.id.tv_item_circle_type);
            }
        }
    }
}
