package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for the material library's BottomNavigationView: one tappable item, with the item's
 * id, for each entry of the menu that its app:menu attribute names. An item counts as selected,
 * and shows bold, only when the listener returns true.
 */
public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;
    private int selectedItemId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        // attrs must not be null here, while the library's view also accepts null attrs.
        for (int k = 0; k < attrs.getAttributeCount(); k++) {
            if ("menu".equals(attrs.getAttributeName(k))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(k, 0), menu);
            }
        }
        for (int k = 0; k < menu.size(); k++) {
            MenuItem item = menu.getItem(k);
            TextView itemView = new TextView(context);
            itemView.setId(item.getItemId());
            itemView.setText(item.getTitle());
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(0, 24, 0, 24);
            itemView.setOnClickListener(v -> select(item));
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int itemId) {
        // An id that no item has reaches select as null and fails at item.getItemId(), while the
        // library ignores such an id.
        select(menu.findItem(itemId));
    }

    private void select(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) {
            selectedItemId = item.getItemId();
            for (int k = 0; k < getChildCount(); k++) {
                TextView itemView = (TextView) getChildAt(k);
                itemView.setTypeface(null, itemView.getId() == selectedItemId ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
