/*
 * Builds a two-tab screen whose tabs host BuiltInTemplateActivity and TemplateActivity, each with
 * an icon indicator and a title in the font loaded from the charfont.ttf asset. onCreate loads the
 * layout, wires the header icon, adds both tabs, then restyles their titles and backgrounds, and
 * attaches the tab-change listener last. Tapping the header icon closes the activity.
 */
package com.ixletra.odiamessaginglite;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class MyTabActivity extends TabActivity implements View.OnClickListener{

	TextView headingLabel;
	TabHost tabHost;
	ImageView iconImage;
	/**
	 * Loaded once in onCreate and shared by the heading and both tab titles.
	 */
	Typeface typeface;
	    String builtInTemplateTag = "builtintemplate" ; // Tag to be used for builtintemplate Activity 
	    String templateTag = "mytemplate" ; // Tag to be used for custom Activity 

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newtab); 


		typeface = Typeface.createFromAsset(this.getAssets(), "charfont.ttf");
		tabHost =  this.getTabHost();
		headingLabel = (TextView)findViewById(R.id.lblLogin);
		iconImage = (ImageView)findViewById(R.id.iconImg);
		iconImage.setOnClickListener(this); 
		headingLabel.setTypeface(typeface);
		headingLabel.setText("ସନ୍ଦେଶ ନମୂନା");

		// The built-in tab is added first, so it becomes child 0 of the tab widget and the
		// initially current tab.
		Intent builtInIntent = new Intent(this, BuiltInTemplateActivity. class );

		TabSpec builtInTemplateSpec; 
		Drawable builtInIcon;

		builtInIcon = getResources().getDrawable(R.drawable.default1);  
		// The indicator label is empty, and each tab's title text is set afterwards through its
		// title view.
		builtInTemplateSpec = tabHost.newTabSpec(builtInTemplateTag).setIndicator( ""  , builtInIcon);
		builtInTemplateSpec.setContent(builtInIntent);
		tabHost.addTab( builtInTemplateSpec);

		Intent templateIntent = new Intent(this, TemplateActivity. class );

		TabSpec templateSpec; 
		Drawable templateIcon;

		templateIcon = getResources().getDrawable(R.drawable.custom1);  
		templateSpec = tabHost.newTabSpec(templateTag).setIndicator( ""  , templateIcon);
		templateSpec.setContent(templateIntent);
		tabHost.addTab( templateSpec);


		// Child indexes 0 and 1 follow the order of the addTab calls above, so reordering those
		// calls swaps the titles.
		TextView tab1Text = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
		tab1Text.setTextSize(16);
		tab1Text.setTypeface(typeface);
		tab1Text.setText("ପୁର୍ବ ନିର୍ଧାରିତ");

		TextView tab2Text = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
		tab2Text.setTextSize(16);
		tab2Text.setTypeface(typeface);
		tab2Text.setText("ମୋର ସନ୍ଦେଶ");

		tab1Text.setPadding(0,70,0,0);
		tab2Text.setPadding(0,70,0,0);

		updateTabStyles(tabHost);
		tabHost.setPadding(0, 0, 0, 0);


		tabHost.setOnTabChangedListener(new TabChangeListener(this));



	}

	/**
	 * Sets every tab to the non-selected background first and then overrides only the current tab,
	 * which leaves exactly one tab marked as selected.
	 */
	private static void updateTabStyles(TabHost tabHost) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.nonselectedtab);
			tabHost.getTabWidget().getChildAt(i).setPadding(10, 25, 10 , 8);

		}

		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.selctedtab);

		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setPadding(10, 25, 10 , 8);


	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the header icon registers this listener, so any other id does nothing.
		case R.id.iconImg:
			finish();
			break;

		default:
			break;
		}

	}}
