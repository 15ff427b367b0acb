/*
 * Plays one real game through its Swing UI, from loading to paying the debt, and checks the
 * labels, buttons and game counters along the way. Each test relies on the gold, day and counters
 * left by the tests before it. All UI reads and writes go through onEdt on the event thread.
 * waitFor polls until a condition holds, usually that no Fader is showing and a component with the
 * expected text exists. The last test starts a second copy of the game in its own class loader,
 * with one sound hidden, to reach the error screen.
 */
package com.bellavio.casino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.bellavio.casino.screens.Fader;
import com.bellavio.casino.screens.LogoScreen;
import com.bellavio.casino.screens.WorkScreen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// The game is one per JVM: the jobs are played in order, in one game started as Casino.main starts it.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CasinoTest {

	/**
	 * Started once before any test; Casino.get() and UI.get() then refer to this game.
	 */
	@BeforeAll
	static void startGame() {
		Casino.main(new String[0]);
	}

	@Test
	@Order(1)
	void startAndNameEntry() throws Exception {
		waitFor(() -> find(JLabel.class, "Loading...") != null);
		waitFor(() -> settled() && find(LogoScreen.class, null) != null);
		onEdt(() -> {
			LogoScreen logo = find(LogoScreen.class, null);
			// A synthetic mouse press at (10, 10) on the logo screen moves on to name entry.
			logo.dispatchEvent(new MouseEvent(logo, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
			return null;
		});
		waitFor(() -> settled() && find(AbstractButton.class, "That's my name!") != null);
		JTextField field = onEdt(() -> find(JTextField.class, null));
		onEdt(() -> {
			field.setText("A name longer than sixteen letters");
			// The field is expected to cut the text to 16 characters.
			assertEquals(16, field.getText().length());
			return null;
		});
		// A blank name and then this one are expected to be refused with replies, so the name
		// screen stays.
		enterName(field, " ");
		assertNotNull(onEdt(() -> find(JLabel.class, "C'mon...")));
		enterName(field, "Secret_Name");
		assertNotNull(onEdt(() -> find(JLabel.class, "Pfff...")));
		enterName(field, "Tester");
		waitFor(() -> settled() && find(JLabel.class, "Day 1") != null);
		assertNotNull(onEdt(() -> find(JLabel.class, "Tester")));
		// A new game starts with 100 gold.
		assertGold(100);
	}

	@Test
	@Order(2)
	void shop() throws Exception {
		// This brings the gold to 300. The booster costs 200, leaving 100. The shamrocks cost 10 +
		// 20 + 30 + 40 = 100, leaving 0, so the 50 LD shamrock can't be bought.
		addGold(200);
		clickAndWait("SHOP", "Leave shop");
		assertFalse(onEdt(() -> button("PAY MAFIA DEBT (1,000,000 LD)").isEnabled()));
		click("Buy job booster (200 LD)");
		assertGold(100);
		assertNull(onEdt(() -> find(AbstractButton.class, "Buy job booster (200 LD)")), "hidden while one is held");
		for(int price = 10; price <= 40; price += 10)
			click("Buy shamrock (" + price + " LD)");
		assertGold(0);
		assertEquals(4, Casino.get().numShamrocks());
		assertFalse(onEdt(() -> button("Buy shamrock (50 LD)").isEnabled()));
		// Leaving the shop moves the game to the next day.
		clickAndWait("Leave shop", "Day 2");
	}

	@Test
	@Order(3)
	void workShift() throws Exception {
		clickAndWait("WORK", "Go home");
		assertEquals(0, Casino.get().numJobExtras(), "the booster is used up");
		WorkScreen screen = onEdt(() -> find(WorkScreen.class, null));
		// '1' can't match the letter, so it must leave the earnings at 0, and the loop's first
		// assert checks this.
		type(screen, '1');
		// Tries A to Z until one hits. Each miss keeps 0, and the first hit gives 20 because of
		// the booster, which ends the loop.
		for(char c = 'A'; c <= 'Z' && !info().endsWith("Earned: 20 LD"); c++) {
			assertTrue(info().endsWith("Earned: 0 LD"), info());
			type(screen, c);
		}
		assertTrue(info().endsWith("Earned: 20 LD"), "the right key earns double with the booster");
		// Waits out the 15 s shift.
		waitFor(() -> button("Go home").isEnabled());
		assertEquals("Shift over! You earned 20 LD", info());
		assertEquals(1, Casino.get().getWorks());
		clickAndWait("Go home", "Day 3");
		// The shop left 0 gold, and the shift adds 20.
		assertGold(20);
	}

	@Test
	@Order(4)
	void casino() throws Exception {
		// 20 + 80 = 100, exactly one 100 LD play.
		addGold(80);
		clickAndWait("CASINO", "Enough of this");
		waitFor(() -> button("Play (100 LD)").isEnabled());
		click("Play (100 LD)");
		assertGold(0);
		assertEquals(1, Casino.get().getGambles());
		waitFor(() -> button("Enough of this").isEnabled());
		int gold = Casino.get().getGold();
		// Each of the three outcomes fixes the gold after the stake: 1,000,000 and a closed
		// casino, 500, or 0.
		if(onEdt(() -> find(JLabel.class, "JACKPOT!!!")) != null) {
			assertEquals(1000000, gold);
			assertTrue(Casino.get().isCasinoClosed());
		} else if(onEdt(() -> find(JLabel.class, "You win!")) != null) {
			assertEquals(500, gold);
		} else {
			assertNotNull(onEdt(() -> find(JLabel.class, "Bad luck...")));
			assertEquals(0, gold);
		}
		assertGold(gold);
		// Play stays enabled only while a further stake is affordable and the casino is open.
		assertEquals(gold >= 100 && !Casino.get().isCasinoClosed(), onEdt(() -> button("Play (100 LD)").isEnabled()));
		clickAndWait("Enough of this", "Day 4");
	}

	@Test
	@Order(5)
	void dayScreenAfterTheCasinoCloses() throws Exception {
		onEdt(() -> {
			Casino.get().closeCasino();
			return null;
		});
		// A shop visit passes a day, so the day screen is built again with the casino closed.
		clickAndWait("SHOP", "Leave shop");
		clickAndWait("Leave shop", "Day 5");
		assertFalse(onEdt(() -> button("CASINO").isEnabled()));
		assertTrue(onEdt(() -> button("WORK").isEnabled() && button("SHOP").isEnabled()));
	}

	@Test
	@Order(6)
	void payDebtAndEndScreen() throws Exception {
		// Tops the gold up to exactly the debt.
		addGold(1000000 - Casino.get().getGold());
		clickAndWait("SHOP", "Leave shop");
		click("PAY MAFIA DEBT (1,000,000 LD)");
		waitFor(() -> find(JLabel.class, "YOU WIN! :D") != null);
		// These counts come from the earlier tests: 5 days, 1 gamble, 1 shift and 4 shamrocks.
		for(String words : new String[] { "After 5 days...", "...1 gambles...", "...1 times working...", "...and 4 shamrocks..." })
			assertNotNull(onEdt(() -> find(JLabel.class, words)), words);
		assertGold(0);
	}

	@Test
	@Order(7)
	void startUpErrorScreen() throws Exception {
		URL classes = Casino.class.getProtectionDomain().getCodeSource().getLocation();
		// The null parent makes this loader load its own copy of the game's classes, so its
		// statics are separate from the running game. Hiding key.wav makes that copy's start-up
		// fail.
		ClassLoader withoutKeySound = new URLClassLoader(new URL[] { classes }, null) {
			@Override
			public URL getResource(String name) {
				return name.equals("res/sfx/key.wav") ? null : super.getResource(name);
			}
		};
		withoutKeySound.loadClass(Casino.class.getName()).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		waitFor(() -> {
			JTextArea text = find(JTextArea.class, null);
			// The error text is expected to name the missing path.
			return text != null && text.getText().startsWith("An unexpected error occured!") && text.getText().contains("/res/sfx/key.wav");
		});
	}

	private static void enterName(JTextField field, String name) throws Exception {
		// Text and click happen in one event-thread call, so the click sees the new name.
		onEdt(() -> {
			field.setText(name);
			button("That's my name!").doClick();
			return null;
		});
	}

	private static void addGold(int money) throws Exception {
		onEdt(() -> {
			Casino.get().addGold(money);
			// The top bar is refreshed so that assertGold can find the new amount.
			UI.get().updateGold();
			return null;
		});
	}

	private static void assertGold(int gold) throws Exception {
		assertEquals(gold, Casino.get().getGold());
		// find matches by prefix, so 20 finds a label starting "20,-" but not one starting
		// "120,-".
		assertNotNull(onEdt(() -> find(JLabel.class, gold + ",-")), "the top bar shows " + gold);
	}

	private static String info() throws Exception {
		return onEdt(() -> {
			JLabel info = find(JLabel.class, "Time left");
			// The label reads "Time left" during the shift and "Shift over" after it.
			return (info != null ? info : find(JLabel.class, "Shift over")).getText();
		});
	}

	private static void type(Component screen, char key) throws Exception {
		onEdt(() -> {
			// A KEY_TYPED event carries the character with VK_UNDEFINED, which is the form that
			// keyTyped receives.
			screen.dispatchEvent(new KeyEvent(screen, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key));
			return null;
		});
	}

	private static void click(String text) throws Exception {
		onEdt(() -> {
			button(text).doClick();
			return null;
		});
	}

	// clicks the button and waits out the fade to the screen that shows the text
	private static void clickAndWait(String text, String next) throws Exception {
		// Waits until no fade is running and the button is enabled before clicking.
		waitFor(() -> settled() && button(text).isEnabled());
		click(text);
		waitFor(() -> settled() && find(Component.class, next) != null);
	}

	private static AbstractButton button(String text) {
		AbstractButton button = find(AbstractButton.class, text);
		// Fails the test, naming the text that was not found.
		assertNotNull(button, text);
		return button;
	}

	private static boolean settled() {
		// A visible Fader means a screen change is still in progress.
		return find(Fader.class, null) == null;
	}

	// the first visible component of the type whose text starts so, in the game's windows
	private static <T extends Component> T find(Class<T> type, String text) {
		for(Frame frame : Frame.getFrames()) {
			T found = find(frame, type, text);
			if(found != null)
				return found;
		}
		return null;
	}

	private static <T extends Component> T find(Container parent, Class<T> type, String text) {
		// Depth first: each component is checked before its children, and invisible components are
		// skipped together with their subtrees.
		for(Component c : parent.getComponents()) {
			if(!c.isVisible())
				continue;
			// Text is read only from buttons and labels, so with non-null text no other component
			// type can match.
			String own = c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JLabel ? ((JLabel) c).getText() : null;
			if(type.isInstance(c) && (text == null || (own != null && own.startsWith(text))))
				return type.cast(c);
			if(c instanceof Container) {
				T found = find((Container) c, type, text);
				if(found != null)
					return found;
			}
		}
		return null;
	}

	private static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Throwable> failure = new AtomicReference<>();
		// invokeAndWait blocks until the call has run. Anything it throws is caught on the event
		// thread and rethrown here, so a failed assertion inside a lambda fails the test with its
		// own type.
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch(Throwable t) {
				failure.set(t);
			}
		});
		// A JUnit assertion failure is an Error, so it is rethrown as it is.
		if(failure.get() instanceof Error)
			throw (Error) failure.get();
		if(failure.get() != null)
			throw (Exception) failure.get();
		return result.get();
	}

	// the game ticks 50 times a second: a fade takes 2 s, a shift 15 s, the end screen some 20 s
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 60 s, which is longer than the end screen takes.
		long end = System.currentTimeMillis() + 60000;
		while(System.currentTimeMillis() < end) {
			if(onEdt(condition))
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

}
