/*
 * Maps one row of the KeyValue table for xUtils DbUtils; each field is stored in the column its
 * annotation names.
 */
package cache;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * One row of TableCache: a key, its value and the group (user) it belongs to, "" or null for none.
 */
@Table(name = "KeyValue")
public class KeyValue {

	/**
	 * Primary key; xUtils treats an int id as auto-increment, so a new row gets its number when
	 * saved.
	 */
	@Id
	private int id;

	@Column(column = "_KEY")
	private String key;

	@Column(column = "_VALUE")
	private String value;

	@Column(column = "_USER")
	private String user;

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
