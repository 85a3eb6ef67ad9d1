/* Stand-in for the B4A runtime's ListViewWrapper: single-line items, each with a value; a click raises <event>_itemclick(position, value). */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object> values = new ArrayList<Object>();
	private ArrayAdapter<String> adapter;

	@Override
	protected ListView createView(Context context) {
		ListView lv = new ListView(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		lv.setAdapter(adapter);
		return lv;
	}

	@Override
	public void Initialize(final BA ba, String eventName) {
		super.Initialize(ba, eventName);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(ListViewWrapper.this, ListViewWrapper.this.eventName + "_itemclick", position, values.get(position));
			}
		});
	}

	public void AddSingleLine2(String text, Object value) {
		adapter.add(text);
		values.add(value);
	}

	public void Clear() {
		adapter.clear();
		values.clear();
	}
}
