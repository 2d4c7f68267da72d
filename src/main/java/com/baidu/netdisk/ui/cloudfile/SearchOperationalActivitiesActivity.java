package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.search.OperationalNode;

import java.util.List;

/**
 * All the operational activities (promotions) whose match words hold the word a search was made
 * with ("view more" under the search results); a tap opens one.
 */
public class SearchOperationalActivitiesActivity extends BaseActivity {

    private static final String EXTRA_QUERY_WORD = "extra_query_word";

    public static void startActivity(Context context, String queryWord) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, SearchOperationalActivitiesActivity.class)
                .putExtra(EXTRA_QUERY_WORD, queryWord));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_operational_activities;
    }

    @Override
    protected void initView() {
        String queryWord = getIntent().getStringExtra(EXTRA_QUERY_WORD);
        RecyclerView list = findViewById(R.id.search_operational_activities_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        final OperationalHeaderAdapter adapter = new OperationalHeaderAdapter(this, queryWord);
        list.setAdapter(adapter);
        OperationalSearchViewModel viewModel = new ViewModelProvider(this, new OperationalViewModelFactory(this, this))
                .get(OperationalSearchViewModel.class);
        viewModel.queryOperationalActivities(queryWord == null ? "" : queryWord).observe(this,
                new Observer<List<OperationalNode>>() {
                    @Override
                    public void onChanged(List<OperationalNode> nodes) {
                        adapter.setData(nodes);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
