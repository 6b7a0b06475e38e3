/*
 * Supplies group ids and group names, and registers icons into a GameRepository.
 */
package app.icons;

public interface IconSource {
	Integer[] getGroupIds();
	String[] getGroupNames();
	void registerIcons(GameRepository repo);
}
