package com.torvaren.photosquare.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.binding.adapters.EventTracker;
import app.binding.adapters.TemplateLoader;
import app.gallery2.ConfirmActivity;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.ListTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * The template list opened by home's Template button: one row per template of json/template.json
 * (ModelBuilder), with an ad row for users who are not premium. A pick opens the editor for
 * templates (type 6), whose gallery asks for exactly the template's number of photos.
 */
public class ListTemplateActivity extends ConfirmActivity {
    /**
     * The ad row goes before the template at this position.
     */
    public static final int AD_POSITION = 2;

    public List<ListTemplate> templates = new ArrayList<>();
    public EpoxyRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_template);
        EventTracker.logEvent("screen_list_template");

        findViewById(R.id.list_template_back).setOnClickListener(v -> finish());
        templates.addAll(TemplateLoader.loadTemplateList(this));
        recyclerView = findViewById(R.id.list_template_recycler);
        recyclerView.withModels(new ModelBuilder(this, AD_POSITION));
    }

    public void onTemplateSelected(ListTemplate item) {
        EventTracker.logEvent("list_template_click_" + item.name);
        MainActivity.setSelectedTemplate(item);
        Intent intent = new Intent(this, EditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EditActivity.EXTRA_TYPE_KEY, 6);
        bundle.putParcelable(EditActivity.EXTRA_TEMPLATE_ITEM_KEY, item);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
