/*
 * A Bukkit plugin that keeps a per-player "almas" balance in its own YAML file and drops a named
 * player head when one player kills another. It also spawns a stationary, invulnerable wither
 * skeleton whose right-click opens a small menu. From the menu, a shop lists config-defined items
 * whose purchase deducts the balance and runs console commands, and an exchange inventory turns
 * clicked player-head stacks into balance. onEnable must run before anything else: it sets the
 * static instance, loads contas, fills the enchantment maps used by makeItem, registers the glow
 * enchantment and schedules the skeleton respawn task. The three inventories are told apart only
 * by their titles, and decrypt output depends on which method calls it.
 */
package ZalviLio;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

	/**
	 * The single instance that makeItem adds to items whose glow flag is true; registerGlow
	 * registers a separate instance built with the same argument.
	 */
	Enchantment Glow = new Glow(100);
	/**
	 * Balance store keyed by lowercase player name, loaded from mfile in onEnable; it is null
	 * before then, so no balance method may run earlier.
	 */
	FileConfiguration contas;
	/**
	 * Lookup tables from name to enchantment, filled in onEnable; getByName consults ENCHANTMENTS
	 * before ALIASENCHANTMENTS, and only after Bukkit's own lookup fails.
	 */
	Map<String, Enchantment> ENCHANTMENTS = new HashMap<String, Enchantment>();
	Map<String, Enchantment> ALIASENCHANTMENTS = new HashMap<String, Enchantment>();

	public void registerGlow() {
		try {
			// Reflectively sets a static field declared on Enchantment to true before registering;
			// passing null as the target works only because the field is static, and a failure is
			// printed without stopping the registration attempt below.
			Field f = Enchantment.class.getDeclaredField(decrypt(""));
			f.setAccessible(true);
			f.set(null, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Bukkit's registerEnchantment throws IllegalArgumentException when the id or name is
			// already taken, for example after a plugin reload, so that case is ignored silently
			// while any other failure prints its stack trace.
			Enchantment.registerEnchantment(new Glow(100));
		} catch (IllegalArgumentException e) {

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void abrirMenu(Player n) {
		// A 27-slot (three-row) inventory; OnClickInv recognises it only by comparing this
		// configured title, so the title must differ from the shop and exchange titles.
		Inventory mortis = Bukkit.createInventory(null, 27, getString(decrypt("")));
		// Slots 11 and 15 sit in the middle row; the click handler chooses between the trade and
		// shop actions by comparing each clicked item's display name, so these display names must
		// equal the ones it checks.
		mortis.setItem(11, makeItem(getConfig().getString(decrypt("")), getString(decrypt("")), getStringList(decrypt("")),
				getStringList(decrypt("")), getConfig().getBoolean(decrypt(""))));
		mortis.setItem(15, makeItem(getConfig().getString(decrypt("")), getString(decrypt("")), getStringList(decrypt("")),
				getStringList(decrypt("")), getConfig().getBoolean(decrypt(""))));
		n.openInventory(mortis);
	}

	/**
	 * Overwrites the balance, then writes the whole balance file at once; every balance change in
	 * this class saves immediately.
	 */
	public void setAlmas(final String nick, final Integer coins) {
		contas.set(nick.toLowerCase(), coins);
		saveAlmas();
	}

	public int getAlmas(final Player n) {
		// YamlConfiguration.getInt returns 0 for a missing key, so a player with no entry reads as
		// a zero balance.
		return contas.getInt(n.getName().toLowerCase());
	}

	/**
	 * Holds only the most recently spawned skeleton; it stays null until the first spawn, which is
	 * why every remove() on it sits inside a try.
	 */
	Skeleton witherSkeleton;
	private static Main instance;

	/**
	 * Returns null until onEnable has assigned the instance.
	 */
	public static Main getInstace() {
		return instance;
	}

	public void addAlmas(final String nick, final Integer coins) {
		// Read-modify-write on the int balance; the sum wraps on overflow, e.g. 2147483647 + 1
		// stores -2147483648, and a null coins argument throws on unboxing.
		contas.set(nick.toLowerCase(), getAlmas(nick) + coins);
		saveAlmas();
	}

	public void makeWitherSkeleton(final Location location) {
		try {
			// Spawns a plain skeleton and switches its type afterwards, because EntityType here
			// offers only SKELETON for both variants.
			witherSkeleton = (Skeleton) location.getWorld().spawnEntity(location, EntityType.SKELETON);
			witherSkeleton.setSkeletonType(Skeleton.SkeletonType.WITHER);
			witherSkeleton.setCustomNameVisible(true);
			// This metadata tag is what onInteract, onDamage, onHit and the repeating task in
			// onEnable look for to recognise the plugin's skeleton.
			witherSkeleton.setMetadata(decrypt(""), new FixedMetadataValue(this, decrypt("")));
			// Keeps the entity from despawning when players move away, and with item pickup off
			// and the hand cleared it cannot pick up or hold gear.
			witherSkeleton.setRemoveWhenFarAway(false);
			witherSkeleton.setCanPickupItems(false);
			witherSkeleton.getEquipment().setItemInHand(null);
			witherSkeleton.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 970299, 256));
			witherSkeleton.setCustomName(getString(decrypt("")));
		} catch (final Exception e) {
			// Any failure is only logged with the exception message; the field may still hold a
			// partly configured entity if the spawn itself succeeded.
			Bukkit.getConsoleSender().sendMessage(decrypt(""));
			Bukkit.getConsoleSender().sendMessage(decrypt("") + e.getMessage());
			Bukkit.getConsoleSender().sendMessage(decrypt(""));
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// Only players holding the configured permission get the join notice.
		if (!event.getPlayer().hasPermission(decrypt(""))) {
			return;
		}
		// The five lines are sent only when the configured value matches case-insensitively; a
		// missing key makes getString return null, so this comparison would throw.
		if (getInstace().getConfig().getString(decrypt("")).equalsIgnoreCase(decrypt(""))) {
			event.getPlayer().sendMessage(prefix + decrypt(""));
			event.getPlayer().sendMessage(prefix + decrypt(""));
			event.getPlayer().sendMessage(prefix + decrypt(""));
			event.getPlayer().sendMessage(prefix + decrypt(""));
			event.getPlayer().sendMessage(prefix + decrypt(""));
		}
	}

	public Enchantment getByName(String name) {
		Enchantment ench;
		// Numeric names go to the legacy id lookup, e.g. "16" calls getById(16); other names are
		// upper-cased with Locale.ENGLISH so a server locale cannot change letters such as i.
		if (isInt(name)) {
			ench = Enchantment.getById(Integer.parseInt(name));
		} else {
			ench = Enchantment.getByName(name.toUpperCase(Locale.ENGLISH));
		}
		if (ench == null)
			ench = ENCHANTMENTS.get(name.toLowerCase(Locale.ENGLISH));
		if (ench == null)
			ench = ALIASENCHANTMENTS.get(name.toLowerCase(Locale.ENGLISH));
		return ench;
	}

	public int getAlmas(final String nick) {
		// Same lowercase key as the Player overload, so "Abc" and "abc" share one balance.
		return contas.getInt(nick.toLowerCase());
	}

	public void removeAlmas(final Player n, final Integer coins) {
		// No floor is applied, so the balance can go negative; the shop checks the balance before
		// calling this, while the admin remove command does not.
		contas.set(n.getName().toLowerCase(), getAlmas(n) - coins);
		saveAlmas();
	}

	@SuppressWarnings("deprecation")
	public void onEnable() {
		// Set first so getInstace works for everything enabled below.
		instance = this;
		final File config = new File(getDataFolder(), decrypt(""));
		// When the config file is absent the bundled resource is copied out and reloadConfig makes
		// getConfig read the new file instead of the cached one.
		if (!config.exists()) {
			try {
				saveResource(decrypt(""), false);
			} catch (final Exception e) {
				Bukkit.getConsoleSender().sendMessage(decrypt("") + e.getMessage());
				Bukkit.getConsoleSender().sendMessage(decrypt(""));
			}
			reloadConfig();
		}
		// Replaces the default prefix set in the constructor, now that the config exists.
		prefix = getString(decrypt(""));
		mfile = new File(getDataFolder(), decrypt(""));
		if (!mfile.exists()) {
			try {
				final File tfile = new File(getDataFolder(), decrypt(""));
				getClass().getResourceAsStream(decrypt(""));

			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		// loadConfiguration yields an empty configuration when the file is missing; the file is
		// then created by the first saveAlmas.
		contas = YamlConfiguration.loadConfiguration(mfile);
		// Each put maps a name to a Bukkit enchantment; a later put with an equal key replaces the
		// earlier one in that map.
		ENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_ALL);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_ALL);
		ENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_ALL);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_ALL);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_ALL);
		ENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_ARTHROPODS);
		ENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_ARTHROPODS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_ARTHROPODS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_ARTHROPODS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_ARTHROPODS);
		ENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_UNDEAD);
		ENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_UNDEAD);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DAMAGE_UNDEAD);
		ENCHANTMENTS.put(decrypt(""), Enchantment.DIG_SPEED);
		ENCHANTMENTS.put(decrypt(""), Enchantment.DIG_SPEED);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DIG_SPEED);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DIG_SPEED);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DIG_SPEED);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DIG_SPEED);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DIG_SPEED);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DIG_SPEED);
		ENCHANTMENTS.put(decrypt(""), Enchantment.DURABILITY);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DURABILITY);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DURABILITY);
		ENCHANTMENTS.put(decrypt(""), Enchantment.DURABILITY);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.DURABILITY);
		ENCHANTMENTS.put(decrypt(""), Enchantment.THORNS);
		ENCHANTMENTS.put(decrypt(""), Enchantment.THORNS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.THORNS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.THORNS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.THORNS);
		ENCHANTMENTS.put(decrypt(""), Enchantment.FIRE_ASPECT);
		ENCHANTMENTS.put(decrypt(""), Enchantment.FIRE_ASPECT);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.FIRE_ASPECT);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.FIRE_ASPECT);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.FIRE_ASPECT);
		ENCHANTMENTS.put(decrypt(""), Enchantment.KNOCKBACK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.KNOCKBACK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.KNOCKBACK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.KNOCKBACK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.LOOT_BONUS_BLOCKS);
		ENCHANTMENTS.put(decrypt(""), Enchantment.LOOT_BONUS_BLOCKS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.LOOT_BONUS_BLOCKS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.LOOT_BONUS_BLOCKS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.LOOT_BONUS_BLOCKS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.LOOT_BONUS_MOBS);
		ENCHANTMENTS.put(decrypt(""), Enchantment.LOOT_BONUS_MOBS);
		ENCHANTMENTS.put(decrypt(""), Enchantment.LOOT_BONUS_MOBS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.LOOT_BONUS_MOBS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.OXYGEN);
		ENCHANTMENTS.put(decrypt(""), Enchantment.OXYGEN);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.OXYGEN);
		ENCHANTMENTS.put(decrypt(""), Enchantment.OXYGEN);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.OXYGEN);
		ENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_ENVIRONMENTAL);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_ENVIRONMENTAL);
		ENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_ENVIRONMENTAL);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_ENVIRONMENTAL);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_EXPLOSIONS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_EXPLOSIONS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_EXPLOSIONS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_EXPLOSIONS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_EXPLOSIONS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_EXPLOSIONS);
		ENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_EXPLOSIONS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_EXPLOSIONS);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FALL);
		ENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FALL);
		ENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FALL);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FALL);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FALL);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FIRE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FIRE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FIRE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FIRE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FIRE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FIRE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_FIRE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_PROJECTILE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_PROJECTILE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.PROTECTION_PROJECTILE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.SILK_TOUCH);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.SILK_TOUCH);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.SILK_TOUCH);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.SILK_TOUCH);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.SILK_TOUCH);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.SILK_TOUCH);
		ENCHANTMENTS.put(decrypt(""), Enchantment.WATER_WORKER);
		ENCHANTMENTS.put(decrypt(""), Enchantment.WATER_WORKER);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.WATER_WORKER);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.WATER_WORKER);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_FIRE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_FIRE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_FIRE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_FIRE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_DAMAGE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_DAMAGE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_DAMAGE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_DAMAGE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_KNOCKBACK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_KNOCKBACK);
		ENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_KNOCKBACK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_KNOCKBACK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_KNOCKBACK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_INFINITE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_INFINITE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_INFINITE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_INFINITE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_INFINITE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_INFINITE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.ARROW_INFINITE);
		ENCHANTMENTS.put(decrypt(""), Enchantment.LUCK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.LUCK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.LUCK);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.LUCK);
		ENCHANTMENTS.put(decrypt(""), Enchantment.LURE);
		ALIASENCHANTMENTS.put(decrypt(""), Enchantment.LURE);
		// Registered before any menu is built, because makeItem adds Glow to items.
		registerGlow();
		// Listeners are registered only after contas and the maps are ready, so no handler can see
		// them unset.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage(decrypt(""));

		Bukkit.getConsoleSender().sendMessage(decrypt("") + getName() + decrypt(""));

		Bukkit.getConsoleSender().sendMessage(decrypt(""));

		// Runs at once and then every 600 ticks (30 seconds at 20 ticks per second), replacing the
		// skeleton at the saved spot each time; removing the saved key stops the respawn.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				if (getConfig().isSet(decrypt(""))) {
					// The saved value is "world<separator>x<separator>y<separator>z" as written by
					// the spawn subcommand, so parts[0] is the world name and parts[1..3] the
					// coordinates.
					final String[] parts = getConfig().getString(decrypt("")).split(decrypt(""));
					final Location location = new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
					final String name = getString(decrypt(""));
					try {
						// Removes only the first nearby entity, within 10 blocks on each axis,
						// that carries the tag or has the configured name; the break keeps it to
						// one removal per run.
						for (final Entity ent : location.getWorld().getNearbyEntities(location, 10, 10, 10)) {
							if (ent.hasMetadata(decrypt(""))) {
								ent.remove();
								break;
							} else if (ent.getCustomName() != null) {
								if (ent.getCustomName().equalsIgnoreCase(name)) {
									ent.remove();
									break;
								}
							}
						}
						// Also removes the held skeleton; when none is held yet the exception is
						// caught and logged, and the spawn below still happens.
						witherSkeleton.remove();
					} catch (final Exception e) {
						Bukkit.getConsoleSender().sendMessage(decrypt(""));
					}
					makeWitherSkeleton(location);
				}
			}
		}, 0, 600L);
	}

	private ItemStack makeItem(String name, final String display, final List<String> lore, final List<String> enchants, final Boolean glow) {
		int data = 0;
		// A name containing the separator is "material<separator>data", e.g. a data part of 3
		// gives ItemStack(m, 1, (short) 3); a non-numeric data part throws here, before the try,
		// so the exception reaches the caller.
		if (name.contains(decrypt(""))) {
			final String[] mat = name.split(decrypt(""));
			name = mat[0];
			data = Integer.parseInt(mat[1]);
		}
		// matchMaterial returns null for an unknown name; building the stack then fails and the
		// outer catch returns bedrock.
		final Material m = Material.matchMaterial(name);
		ItemMeta meta = null;
		try {
			final ItemStack item = new ItemStack(m, 1, (short) data);
			meta = item.getItemMeta();
			if (display != null)
				meta.setDisplayName(display);
			if (enchants != null) {
				for (final String enchant : enchants) {
					// Each entry is "enchantment<separator>level"; a bad entry prints its stack
					// trace and is skipped while the other entries are kept, and the true flag
					// lets levels exceed the normal maximum.
					if (enchant.contains(decrypt(""))) {
						try {
							meta.addEnchant(getByName(enchant.split(decrypt(""))[0]), Integer.parseInt(enchant.split(decrypt(""))[1]), true);
						} catch (final Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			if (glow == true) {
				// Glow is added at level 0 with the same level check disabled.
				meta.addEnchant(Glow, 0, true);
			}
			if (lore != null)
				meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		} catch (final Exception e) {
		}
		// Bedrock is the result for any failure inside the try, such as an unknown material or a
		// null meta.
		return new ItemStack(Material.BEDROCK);
	}

	// The key is taken from the calling method and class name, so callers must keep their names.
	public static String decrypt(String text) {
		// frames[0] is decrypt itself, so frames[1] is its caller; a call from an anonymous
		// class's run method gets "run" and that class's name, so its key differs from calls in
		// Main's own methods.
		StackTraceElement[] frames = new RuntimeException().getStackTrace();
		StackTraceElement prev = frames[1];
		final String clazz = prev.getClassName();
		final String method = prev.getMethodName();
		final StringBuffer lookup = new StringBuffer(method).append(clazz);
		final int lookupLength = lookup.length();
		final int lengthMinus1 = lookupLength - 1;
		int index = lengthMinus1;
		// Two fixed constants alternate as extra XOR masks: weight for the character nearer the
		// end of each pair and inc1, which is 4, for the other.
		final int weight = (2 ^ 5) << 4 ^ (3 << 2 ^ 1);
		final char[] chars = new char[text.length()];
		int i = text.length() - 1;
		// Walks the text from its last character backwards in pairs that share one key character,
		// moving the key index back once per pair and wrapping to the key's end; for length 3 with
		// key length L, chars 2 and 1 use key[L-1] and char 0 uses key[L-2].
		for (final int inc1 = (1 << 1) << 1; i >= 0; --i) {
			chars[i] = (char) (weight ^ (text.charAt(i) ^ lookup.charAt(index)));
			if (--i < 0) {
				break;
			}
			chars[i] = (char) (inc1 ^ (text.charAt(i) ^ lookup.charAt(index)));
			--index;
			if (index < 0) {
				index = lengthMinus1;
			}
		}
		// The output has the input's length, and since XOR undoes itself, running it again from
		// the same caller on the output restores the input.
		text = new String(chars);
		return text;
	}

	private List<String> getStringList(final String caminho) {
		// A new list with & colour codes translated in every entry; a missing path gives an empty
		// list, and callers may modify the result.
		final List<String> list = new ArrayList<>();
		for (final String x : getConfig().getStringList(caminho))
			list.add(ChatColor.translateAlternateColorCodes('&', x));
		return list;
	}

	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		if (e.getRightClicked() instanceof Skeleton) {
			if (e.getRightClicked().hasMetadata(decrypt(""))) {
				// Every right-click on the tagged skeleton is cancelled; holding the permission
				// and a wooden axe removes it and clears the saved spot so the repeating task
				// stops respawning it, and anyone else gets the menu.
				e.setCancelled(true);
				if (e.getPlayer().hasPermission(decrypt("")) && e.getPlayer().getItemInHand() != null && e.getPlayer().getItemInHand().getType() == Material.WOOD_AXE) {
					e.getRightClicked().remove();
					getConfig().set(decrypt(""), null);
					saveConfig();
					return;
				}
				abrirMenu(e.getPlayer());
			}
		}
	}

	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Skeleton) {
			// Cancels damage of any cause to the tagged skeleton, so it cannot be killed.
			if (event.getEntity().hasMetadata(decrypt(""))) {
				event.setCancelled(true);
			}
		}
	}

	public void abrirTrade(final Player n) {
		Inventory mortis = Bukkit.createInventory(null, 27, getString(decrypt("")));
		// Slot 13 is the centre of the three rows; its item is built from config the same way as
		// the menu items.
		mortis.setItem(13, makeItem(getConfig().getString(decrypt("")), getString(decrypt("")), getStringList(decrypt("")),
				getStringList(decrypt("")), getConfig().getBoolean(decrypt(""))));
		n.openInventory(mortis);
		n.sendMessage(getMessage(decrypt("")));
	}

	public void removeAlmas(final String nick, final Integer coins) {
		contas.set(nick.toLowerCase(), getAlmas(nick) - coins);
		saveAlmas();
	}

	@SuppressWarnings("deprecation")
	public void onDisable() {

		// Balances are already saved on each change, so this is a final write; removing the
		// skeleton fails harmlessly and is only logged when none was spawned.
		saveAlmas();
		try {
			witherSkeleton.remove();
		} catch (final Exception e) {
			Bukkit.getConsoleSender().sendMessage(decrypt(""));
		}

		Bukkit.getConsoleSender().sendMessage(decrypt(""));

		Bukkit.getConsoleSender().sendMessage(decrypt("") + getName() + decrypt(""));

		Bukkit.getConsoleSender().sendMessage(decrypt(""));

	}

	@EventHandler
	public void OnClickInv(final InventoryClickEvent e) {
		// Non-player clickers are ignored because the branches below cast the clicker to Player.
		if (!(e.getWhoClicked() instanceof Player)) {
			return;
		}

		if (e.getInventory().getTitle().equalsIgnoreCase(getString(decrypt("")))) {
			// Cancelling keeps items from being taken out; the null, AIR and meta checks guard the
			// display-name read that follows.
			e.setCancelled(true);
			if (e.getCurrentItem() == null) {
				return;
			}
			if (e.getCurrentItem().getType() == Material.AIR) {
				return;
			}
			if (!e.getCurrentItem().hasItemMeta()) {
				return;
			}
			final Player n = (Player) e.getWhoClicked();
			// Display names are compared case-insensitively with configured names: one opens the
			// exchange inventory, the other builds the 54-slot shop.
			if (getString(decrypt("")).equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
				abrirTrade(n);
			} else if (getString(decrypt("")).equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
				final Inventory mortis = Bukkit.createInventory(null, 54, getString(decrypt("")));
				final List<String> lore = new ArrayList<>();
				// Each key in the configured section is one shop entry; a missing section makes
				// getConfigurationSection return null, so the loop would throw.
				for (final String string : getConfig().getConfigurationSection(decrypt("")).getKeys(false)) {
					try {
						lore.clear();
						for (final String lores : getStringList(decrypt("") + string + decrypt(""))) {
							// replaceAll treats the placeholder as a regular expression; each lore
							// line gets the entry's configured number written in.
							lore.add(lores.replaceAll(decrypt(""), getConfig().getInt(decrypt("") + string + decrypt("")) + ""));
						}
						// The configured slot is offset by one, e.g. 0 lands in slot 1, so usable
						// values run from -1 to 52; an out-of-range slot throws, the player is
						// told which key failed, and the loop moves on.
						mortis.setItem(getConfig().getInt(decrypt("") + string + decrypt("")) + 1, makeItem(
								getConfig().getString(decrypt("") + string + decrypt("")),
								getString(decrypt("") + string + decrypt("")), lore, getConfig().getStringList(decrypt("") + string + decrypt("")),
								getConfig().getBoolean(decrypt("") + string + decrypt(""))));
					} catch (Exception e2) {
						n.sendMessage(prefix + decrypt("") + string);
						continue;
					}
				}
				n.openInventory(mortis);
			}
		} else if (e.getInventory().getTitle().equalsIgnoreCase(getString(decrypt("")))) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null) {
				return;
			}
			if (e.getCurrentItem().getType() == Material.AIR) {
				return;
			}
			if (!e.getCurrentItem().hasItemMeta()) {
				return;
			}
			final Player n = (Player) e.getWhoClicked();
			// The first entry whose configured display name equals the clicked item's name wins;
			// when none matches nothing happens, though the click stays cancelled.
			for (final String string : getConfig().getConfigurationSection(decrypt("")).getKeys(false)) {
				if (getString(decrypt("") + string + decrypt("")).equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
					// With a balance of 10 and a price of 7, the balance drops to 3 and each
					// configured command runs from the console with the placeholder replaced by
					// the buyer's name; with a balance of 5 the player only gets the refusal
					// message.
					if (getAlmas(n.getName()) >= getConfig().getInt(decrypt("") + string + decrypt(""))) {
						removeAlmas(n.getName(), getConfig().getInt(decrypt("") + string + decrypt("")));
						for (final String commands : getConfig().getStringList(decrypt("") + string + decrypt(""))) {
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commands.replaceAll(decrypt(""), n.getName()));
						}
						n.sendMessage(getMessage(decrypt("")));

						return;

					} else {
						n.sendMessage(getMessage(decrypt("")));
						return;
					}
				}
			}
		} else if (e.getInventory().getTitle().equalsIgnoreCase(getString(decrypt("")))) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null) {
				return;
			}
			if (e.getCurrentItem().getType() == Material.AIR) {
				return;
			}
			if (!e.getCurrentItem().hasItemMeta()) {
				return;
			}
			// Only SKULL_ITEM with durability 3, the player-head variant, counts, whatever head it
			// is; getInventory() returns the top inventory, so heads clicked in the player's own
			// slots while this view is open count too.
			if (e.getCurrentItem().getType().equals(Material.SKULL_ITEM)) {
				if (e.getCurrentItem().getDurability() == 3) {
					final Player n = (Player) e.getWhoClicked();
					// The whole stack converts, e.g. five heads add 5, and clearing the clicked
					// slot afterwards consumes them.
					final Integer coins = e.getCurrentItem().getAmount();
					addAlmas(n.getName(), coins);
					n.sendMessage(getMessage(decrypt("")).replaceAll(decrypt(""), getAlmas(n) + "").replaceAll(decrypt(""),
							coins + ""));
					e.setCurrentItem(null);
				}
			}
		}
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, @SuppressWarnings("unused") final String label, final String[] args) {
		if (args.length > 0) {
			// These two info subcommands are checked before the command name, so they answer for
			// every command routed here; the help view shows extra lines only with the permission.
			if (args[0].equalsIgnoreCase(decrypt(""))) {
				sender.sendMessage(decrypt(""));
				sender.sendMessage(decrypt(""));
				sender.sendMessage(decrypt(""));
				sender.sendMessage(decrypt(""));
				if (sender.hasPermission(decrypt(""))) {
					sender.sendMessage(decrypt(""));
					sender.sendMessage(decrypt(""));
					sender.sendMessage(decrypt(""));
					sender.sendMessage(decrypt(""));
					sender.sendMessage(decrypt(""));
					sender.sendMessage(decrypt(""));
				}
				sender.sendMessage(decrypt(""));
				return true;
			}
			if (args[0].equalsIgnoreCase(decrypt(""))) {
				sender.sendMessage(decrypt(""));
				sender.sendMessage(decrypt("") + getName());
				sender.sendMessage(decrypt("") + getDescription().getVersion());
				sender.sendMessage(decrypt(""));
				sender.sendMessage(decrypt(""));
				sender.sendMessage(decrypt(""));
				sender.sendMessage(decrypt(""));
				sender.sendMessage(decrypt(""));
				return true;
			}
		}

		// n stays null for the console; the branches that use n check the sender type first.
		Player n = null;
		if (sender instanceof Player) {
			n = (Player) sender;
		}

		if (cmd.getName().equalsIgnoreCase(decrypt(""))) {

			// With no arguments a player sees their own balance, while the console gets nothing.
			if (args.length == 0) {

                if (!(sender instanceof Player))
                    return true;
                n.sendMessage(getMessage(decrypt("")).replaceAll(decrypt(""), String.valueOf(getAlmas(n.getName()))));

                return true;
            }

            if (sender.hasPermission(decrypt(""))) {

                if (args[0].equalsIgnoreCase(decrypt(""))) {
                    reloadConfig();
                    prefix = getString(decrypt(""));
                    sender.sendMessage(prefix + decrypt(""));

                    return true;

                }
                // Each admin subcommand needs three arguments and answers with usage for one or
                // two; the amount is validated with parseInt first, e.g. "set Abc 50" stores 50
                // under "abc".
                if (args[0].equalsIgnoreCase(decrypt(""))) {

                    if (args.length == 1) {
                        sender.sendMessage(prefix + decrypt(""));
                        return true;
                    } else if (args.length == 2) {
                        sender.sendMessage(prefix + decrypt(""));
                        return true;
                    }

                    if (args.length > 2) {

                        try {
                            Integer.parseInt(args[2]);
                        } catch (final Exception e) {
                            sender.sendMessage(prefix + decrypt(""));
                            return true;
                        }
                        setAlmas(args[1], Integer.parseInt(args[2]));
                        sender.sendMessage(prefix + decrypt("") + args[1] + decrypt("") + args[2] + decrypt(""));
                        return true;
                    }

                }
                if (args[0].equalsIgnoreCase(decrypt(""))) {

                    if (args.length == 1) {
                        sender.sendMessage(prefix + decrypt(""));
                        return true;
                    } else if (args.length == 2) {
                        sender.sendMessage(prefix + decrypt(""));
                        return true;
                    }

                    if (args.length > 2) {
                        try {
                            Integer.parseInt(args[2]);
                        } catch (final Exception e) {
                            sender.sendMessage(prefix + decrypt(""));
                            return true;
                        }
                        addAlmas(args[1], Integer.parseInt(args[2]));
                        sender.sendMessage(prefix + decrypt("") + args[2] + decrypt("") + args[1] + decrypt(""));
                        return true;
                    }

                }
                if (args[0].equalsIgnoreCase(decrypt(""))) {

                    if (args.length == 1) {
                        sender.sendMessage(prefix + decrypt(""));
                        return true;
                    } else if (args.length == 2) {
                        sender.sendMessage(prefix + decrypt(""));
                        return true;
                    }

                    if (args.length > 2) {
                        try {
                            Integer.parseInt(args[2]);
                        } catch (final Exception e) {
                            sender.sendMessage(prefix + decrypt(""));
                            return true;
                        }
                        removeAlmas(args[1], Integer.parseInt(args[2]));
                        sender.sendMessage(prefix + decrypt("") + args[2] + decrypt("") + args[1] + decrypt(""));
                        return true;
                    }

                }

            }
            // Any other first argument, including an admin subcommand sent without permission, is
            // treated as a player name whose balance is shown, 0 when unknown.
            sender.sendMessage(getMessage(decrypt("")).replaceAll(decrypt(""), contas.getInt(args[0].toLowerCase()) + "").replaceAll(decrypt(""), args[0]));
            return true;
        }

        if (cmd.getName().equalsIgnoreCase(decrypt(""))) {

            if (!(sender instanceof Player))
                return true;


            if (args.length == 0) {
                // Without a saved point the player gets a message; otherwise the rotation, saved
                // as strings, is parsed back to floats.
                if (!getConfig().isSet(decrypt(""))) {
                    n.sendMessage(getMessage(decrypt("")));
                    return true;
                }
                String mob_caminho = getConfig().getString(decrypt(""));
                Double mob_x = getConfig().getDouble(decrypt(""));
                Double mob_y = getConfig().getDouble(decrypt(""));
                Double mob_z = getConfig().getDouble(decrypt(""));
                Float mob_rot_x = Float.parseFloat(getConfig().getString(decrypt("")));
                Float mob_rot_y = Float.parseFloat(getConfig().getString(decrypt("")));
                // Location's constructor takes yaw before pitch, so mob_rot_y is used as yaw and
                // mob_rot_x as pitch.
                n.teleport(new Location(Bukkit.getWorld(mob_caminho), mob_x, mob_y, mob_z, mob_rot_y, mob_rot_x));
                return true;
            }
            if (n.hasPermission(decrypt(""))) {
                if (args[0].equalsIgnoreCase(decrypt(""))) {
                    reloadConfig();
                    prefix = getString(decrypt(""));
                    sender.sendMessage(decrypt(""));
                    return true;
                }
                // Two words select saving a teleport point and a third word respawns the skeleton;
                // any other word falls through and returns silently.
                if (!args[0].equalsIgnoreCase(decrypt("")) && !args[0].equalsIgnoreCase(decrypt(""))) {
                    if (args[0].equalsIgnoreCase(decrypt(""))) {
                        try {
                            witherSkeleton.remove();
                        } catch (final Exception e) {
                            Bukkit.getConsoleSender().sendMessage(decrypt(""));
                        }
                        makeWitherSkeleton(n.getLocation());
                        // Written in the separated form that the repeating task in onEnable splits
                        // back into world and coordinates.
                        getConfig().set(decrypt(""), n.getWorld().getName()
                                + decrypt("") + n.getLocation().getX() + decrypt("") + n.getLocation().getY() + decrypt("") + n.getLocation().getZ());
                        n.sendMessage(getMessage(decrypt("")));
                        saveConfig();
                        return true;
                    }
                } else {
                    // Stores world, coordinates and rotation under separate keys, with pitch and
                    // yaw as strings, for the no-argument teleport.
                    getConfig().set(decrypt(""), n.getLocation().getWorld().getName());
                    getConfig().set(decrypt(""), n.getLocation().getX());
                    getConfig().set(decrypt(""), n.getLocation().getY());
                    getConfig().set(decrypt(""), n.getLocation().getZ());
                    getConfig().set(decrypt(""), n.getLocation().getPitch() + "");
                    getConfig().set(decrypt(""), n.getLocation().getYaw() + "");
                    saveConfig();
                    n.sendMessage(getMessage(decrypt("")));
                    return true;
                }
            } else {
                n.sendMessage(getMessage(decrypt("")));
                return true;
            }
            return true;
        }
        // Any other command routed to this plugin gets a configured message.
        sender.sendMessage(getMessage(decrypt("")));
        return true;
    }

    /**
     * Balance file, assigned in onEnable and written by saveAlmas.
     */
    File mfile;
    /**
     * Put before messages; set in the constructor and replaced in onEnable and on each reload
     * subcommand.
     */
    String prefix;

    final String getString(final String caminho) {
        // A missing key passes null into translateAlternateColorCodes, which then throws.
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString(caminho));
    }


    public void saveAlmas() {
        try {
            // Writes the whole contas file; an IOException is dropped silently, leaving memory
            // ahead of the file.
            contas.save(mfile);


        } catch (final IOException e) {

        }
    }

    public Set<Map.Entry<String, Enchantment>> entrySet() {
        // Returns the live entry set of ENCHANTMENTS only, not the alias map.
        return ENCHANTMENTS.entrySet();
    }

    public void setAlmas(final Player p, final Integer coins) {
        contas.set(p.getName().toLowerCase(), coins);
        saveAlmas();
    }

    public void addAlmas(final Player p, final Integer coins) {
        // Same read-modify-write and overflow behaviour as the String overload, keyed by the
        // player's lowercase name.
        contas.set(p.getName().toLowerCase(), getAlmas(p) + coins);
        saveAlmas();
    }

    private String getMessage(final String texto) {
        // The path is a fixed part followed by texto, and the prefix is joined before colour
        // translation so its & codes are translated too.
        return ChatColor.translateAlternateColorCodes('&', prefix + getConfig().getString(decrypt("") + texto));
    }

    private static String toColor(final String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public Main() {
        // Runs before onEnable, after the field initialisers; this prefix lasts only until
        // onEnable reads the configured one.
        prefix = toColor(decrypt(""));
        dropdelay = new ArrayList<Player>();
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        // Player-caused damage is left alone; damage dealt by the tagged skeleton is cancelled.
        if (event.getDamager() instanceof Player) {
            return;
        } else if (event.getDamager() instanceof Skeleton) {
            if (event.getDamager().hasMetadata(decrypt(""))) {
                event.setCancelled(true);
            }
        }
    }

    public static boolean isInt(String s) {
        // Only int-range numbers pass, so "3000000000" returns false and is looked up as a name.
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException x) {
            return false;
        }
    }

    /**
     * Victims who cannot drop another head yet; each entry is removed by a delayed task.
     */
    ArrayList<Player> dropdelay;

    @EventHandler
    public void onDeath(final PlayerDeathEvent event) {
        // Heads drop only for kills by a player, and only when the config flag is on.
        if (event.getEntity().getKiller() == null) {
            return;
        }
        if (event.getEntity().getKiller() instanceof Player) {
            if (getConfig().getBoolean(decrypt(""))) {

                // A victim still in the list drops nothing, so repeated deaths within the delay
                // give one head.
                if (dropdelay.contains(event.getEntity())) {
                    return;
                }

                dropdelay.add(event.getEntity());

                new BukkitRunnable() {

                    @Override
                    public void run() {
                        dropdelay.remove(event.getEntity());
                    }
                }.runTaskLater(this, 20 * getConfig().getInt(decrypt("")));

                ItemStack skull = new ItemStack(Material.SKULL_ITEM);
                // Durability 3 makes it a player head, the same variant the exchange branch
                // accepts, and setOwner gives it the victim's skin.
                skull.setDurability((short) 3);
                SkullMeta meta = (SkullMeta) skull.getItemMeta();
                meta.setOwner(event.getEntity().getName());
                meta.setDisplayName(getString(decrypt("")).replaceAll(decrypt(""), event.getEntity().getDisplayName()));
                List<String> lore = new ArrayList<String>();
                for (String string : getStringList(decrypt(""))) {
                    // Placeholders in each lore line are replaced with the killer's and victim's
                    // display names.
                    lore.add(string.replaceAll(decrypt(""), event.getEntity().getKiller().getDisplayName()).replaceAll(decrypt(""), event.getEntity().getDisplayName()));
                }
                meta.setLore(lore);
                skull.setItemMeta(meta);
                // The head joins the victim's normal drops.
                event.getDrops().add(skull);
            }
        }
    }

}
