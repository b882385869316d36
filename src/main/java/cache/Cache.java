package cache;

/**
 * Key-value store. Variants with a group argument scope a key to that group, so one key may hold
 * different values per group.
 */
public interface Cache {

	/**
	 * 保存String
	 *
	 * @param key
	 * @param value
	 */
	public void saveString(String key, String value);

	public void saveString(String key, String value, String group);

	/**
	 * 读取String
	 *
	 * @param key
	 */
	public String readString(String key);

	public String readString(String key, String group);

	/**
	 * 保存Object
	 *
	 * @param key
	 * @param object
	 */
	public void saveObject(String key, Object object);

	/**
	 * 读取object
	 *
	 * @param key
	 */
	public <T> T readObject(String key);

	/**
	 * 彻底删除value
	 *
	 * @param key
	 */
	public void deleteValue(String key);

	/**
	 * Removes only entries saved under the given group; ungrouped entries stay.
	 */
	public void deleteGroupAllValue(String group);

	/**
	 * 删除全部
	 */
	public void deleteAllValue();
	
	/**
	 * 是否存在对象
	 */
	public boolean has(String key);
}
