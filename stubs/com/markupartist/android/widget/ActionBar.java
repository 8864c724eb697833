// Stand-in for the action bar library: the bar each screen's layout holds, with a home button, a
// title or a list-navigation dropdown in its place, and action buttons (e).
package com.markupartist.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class ActionBar extends LinearLayout implements View.OnClickListener {
	private Menu menu;
	private final SparseArray<e> actions = new SparseArray<e>();
	private e home;
	private final ImageButton homeButton;
	private final TextView upMark;
	private final TextView title;
	private final Spinner dropdown;
	private final LinearLayout actionButtons;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(0xFF22384F);
		upMark = new TextView(context);
		upMark.setText("<");
		upMark.setTextColor(Color.WHITE);
		upMark.setVisibility(GONE);
		addView(upMark);
		homeButton = new ImageButton(context);
		homeButton.setBackgroundColor(Color.TRANSPARENT);
		homeButton.setVisibility(GONE);
		homeButton.setOnClickListener(this);
		addView(homeButton, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setTextSize(18);
		title.setVisibility(GONE);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		dropdown = new Spinner(context);
		dropdown.setVisibility(GONE);
		addView(dropdown, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		actionButtons = new LinearLayout(context);
		addView(actionButtons, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	/** The menu that the actions are items of. */
	public Menu f() {
		if (menu == null) {
			menu = new PopupMenu(getContext(), this).getMenu();
		}
		return menu;
	}

	/** The action of the menu item with this id, or null when the menu has none. */
	public e c(int id) {
		e action = actions.get(id);
		MenuItem item = f().findItem(id);
		if (action == null && item != null) {
			action = new e(this, item);
			actions.put(id, action);
		}
		return action;
	}

	/** The home action, the menu's item actionbar_item_home, or null. */
	public e g() {
		return c(R.id.actionbar_item_home);
	}

	/** A new home action. */
	public e h() {
		MenuItem item = f().findItem(R.id.actionbar_item_home);
		if (item == null) {
			item = f().add(Menu.NONE, R.id.actionbar_item_home, Menu.NONE, "");
		}
		e action = new e(this, item);
		actions.put(R.id.actionbar_item_home, action);
		return action;
	}

	/** Adds an action button. */
	public void a(e action) {
		FrameLayout frame = new FrameLayout(getContext());
		action.button = new ImageButton(getContext());
		action.button.setImageDrawable(action.item.getIcon());
		action.button.setBackgroundColor(Color.TRANSPARENT);
		action.button.setTag(action);
		action.button.setOnClickListener(this);
		action.spinner = new ProgressBar(getContext());
		frame.addView(action.button);
		frame.addView(action.spinner);
		action.setRefreshing(action.refreshing);
		actionButtons.addView(frame);
	}

	/** Makes the action the home button. */
	public void b(e action) {
		home = action;
	}

	/** Removes the action buttons. */
	public void e() {
		actionButtons.removeAllViews();
	}

	/** Shows the home button's up mark. */
	public void d() {
		upMark.setVisibility(VISIBLE);
	}

	/** Shows the home button. */
	public void c() {
		e action = homeAction();
		if (action != null) {
			homeButton.setImageDrawable(action.item.getIcon());
			homeButton.setVisibility(VISIBLE);
		}
	}

	/** Shows the activity's title. */
	public void b() {
		if (getContext() instanceof Activity) {
			title.setText(((Activity) getContext()).getTitle());
		}
		if (dropdown.getVisibility() != VISIBLE) {
			title.setVisibility(VISIBLE);
		}
	}

	/** Navigation mode: 1 is list navigation, the dropdown in place of the title. */
	public void a(int mode) {
		boolean list = mode == 1;
		dropdown.setVisibility(list ? VISIBLE : GONE);
		title.setVisibility(list ? GONE : VISIBLE);
	}

	/** Sets the dropdown's entries and listener. */
	public void a(SpinnerAdapter adapter, AdapterView.OnItemSelectedListener listener) {
		dropdown.setAdapter(adapter);
		dropdown.setOnItemSelectedListener(listener);
	}

	/** Selects an entry of the dropdown. */
	public void b(int position) {
		dropdown.setSelection(position);
	}

	/** Shows or hides the bar. */
	public void d(int visibility) {
		setVisibility(visibility);
	}

	@Override
	public void onClick(View view) {
		e action = view == homeButton ? homeAction() : (e) view.getTag();
		if (action != null) {
			action.run();
		}
	}

	private e homeAction() {
		return home != null ? home : g();
	}
}
