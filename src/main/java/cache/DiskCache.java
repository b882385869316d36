package cache;

/**
 * String cache backed by files on disk, one entry per key.
 */
public interface DiskCache {

	/**
	 * 保存String
	 * 
	 * @param key
	 * @param value
	 */
	public void saveString(String key, String value);

	/**
	 * 读取String
	 * 
	 * @param key
	 */
	public String readString(String key);

	/**
	 * 删除某个缓存文件
	 * 
	 * @param key
	 * @return 是否删除成功
	 */
	public boolean remove(String key);

	/**
	 * 返回磁盘文件缓存的大小
	 * 
	 * @return
	 */
	public long size();
}
