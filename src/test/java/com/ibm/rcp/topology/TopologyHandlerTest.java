/*
 * Runs the TopologyHandler from TopologyHandlerServiceFactory.getService through loading composite
 * applications from application.xml files in temporary folders. It reads the navigation tree and
 * component data built from them, reloads, copies and modifies entries, and resolves resource
 * files. The events list is static, so each test that checks events clears it after adding
 * RECORDER and removes the listener before asserting. That keeps loads in other tests from being
 * counted. SALES covers nested pages, labels, native applications, components, activities, wires
 * and repeated preferences.
 */
package com.ibm.rcp.topology;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TopologyHandlerTest {

	/**
	 * The &amp; entity must come back decoded in the application name, and the color preference
	 * appears twice so the test can check that values pile up in document order.
	 */
	static final String SALES = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<application id=\"sales\" name=\"Sales &amp; Orders\">\n"
			+ "  <page id=\"home\" name=\"Home\" perspective=\"p.home\" theme=\"blue\" defaultFolder=\"left\""
			+ " autoStart=\"true\" image=\"home.gif\">\n"
			+ "    <preference name=\"color\" value=\"red\"/>\n    <preference name=\"color\" value=\"green\"/>\n"
			+ "    <component id=\"list\" viewId=\"com.example.ListView\" folder=\"left\" ratio=\"0.3\" closeable=\"false\">\n"
			+ "      <preference name=\"rows\" value=\"20\"/>\n    </component>\n"
			+ "    <activity id=\"a1\"/>\n    <wire id=\"w1\"/>\n"
			+ "    <page id=\"orders\" name=\"Orders\" hidden=\"true\"/>\n"
			+ "    <label id=\"help\" name=\"Help\" urlLink=\"orders\" useNavigator=\"true\"/>\n"
			+ "    <nativeApplication id=\"editor\" name=\"Editor\" command=\"vi notes.txt\" platform=\"linux\""
			+ " environmentMode=\"append\" workingDirectory=\".\"/>\n"
			+ "  </page>\n</application>\n";

	static final List<String> events = new ArrayList<>();
	/**
	 * Records each event as the application, a space and the event type, matching the strings
	 * asserted below; for a failed load, the application part is the folder path.
	 */
	static final TopologyChangeListener RECORDER = event -> events.add(event.getApplication() + " " + event.getType());

	/**
	 * Always writes the file under the name application.xml and returns the folder, which is what
	 * loadTopology is given.
	 */
	static Path write(Path dir, String xml) throws IOException {
		Files.writeString(dir.resolve("application.xml"), xml);
		return dir;
	}

	@Test
	void loadsACompositeApplicationAndReadsIt(@TempDir Path dir) throws Exception {
		TopologyHandler handler = TopologyHandlerServiceFactory.getService();
		handler.addTopologyChangeListener(RECORDER);
		events.clear();
		handler.loadTopology(write(dir, SALES).toString());
		handler.removeTopologyChangeListener(RECORDER);
		assertEquals(List.of("sales " + TopologyChangeEvent.TOPOLOGY_APPLICATION_LOADED), events);
		assertTrue(handler.isLoaded());

		Navigation root = handler.getApplicationNavigationTree("sales");
		assertEquals("Sales & Orders", root.getName());
		assertEquals("application", root.getType());
		assertNull(root.getParent());
		assertTrue(List.of(handler.getNavigationTree()).contains(root));
		// The home page is the root's first child, and its parent is reported as the application
		// id string.
		Page home = (Page) root.getNavigation()[0];
		assertEquals("sales", home.getParent());
		assertEquals("p.home", home.getPerspective());
		assertTrue(home.isAutoStart());
		assertFalse(home.isHidden());
		assertTrue(home.contributeToLauncher());
		assertArrayEquals(new String[] { "red", "green" }, home.getPreference("color"));
		// An unknown preference name gives an empty array, not null.
		assertArrayEquals(new String[0], home.getPreference("size"));
		assertArrayEquals(new String[] { "list" }, home.getComponents());
		assertArrayEquals(new String[] { "a1" }, home.getActivities());
		assertArrayEquals(new String[] { "w1" }, home.getWires());

		ComponentData list = handler.getComponentData("list");
		assertEquals("com.example.ListView", list.getViewId());
		// The ratio attribute "0.3" is read as a float.
		assertEquals(0.3f, list.getRatio());
		assertFalse(list.isCloseable());
		// Attributes that are left out fall back to defaults: moveable is true and fast view is
		// false.
		assertTrue(list.isMoveable());
		assertFalse(list.isFastView());
		assertArrayEquals(new String[] { "20" }, list.getPreference("rows"));
		assertSame(list, list.getAdapter(ComponentData.class));

		Navigation[] children = home.getNavigation();
		// Children keep document order and report their element name as the type; component,
		// activity and wire elements are not among them.
		assertEquals("page label nativeApplication",
				children[0].getType() + " " + children[1].getType() + " " + children[2].getType());
		assertEquals("home", children[1].getParent());
		assertEquals("sales", children[2].getApplication());
		assertEquals("vi notes.txt", ((NativeApplication) children[2]).getCommand());
		assertTrue(((Label) children[1]).useNavigator());
		// findPage follows the label's urlLink "orders" to the hidden page, and a context that
		// names another application finds nothing.
		assertSame(children[0], handler.findPage("help", null));
		assertNull(handler.findPage("help", Map.of("application", "other")));
	}

	@Test
	void replacesAReloadedApplicationAndReportsFailures(@TempDir Path dir) throws Exception {
		TopologyHandler handler = TopologyHandlerServiceFactory.getService();
		handler.addTopologyChangeListener(RECORDER);
		events.clear();
		Path crm = Files.createDirectory(dir.resolve("crm"));
		// The first load reports LOADED. After the folder is rewritten with a different page,
		// loading it again reports UPDATED for the same id.
		handler.loadTopology(write(crm, "<application id=\"crm\"><page id=\"contacts\"/></application>").toString());
		write(crm, "<application id=\"crm\"><page id=\"leads\"/></application>");
		handler.loadTopology(crm.toString());
		// dir has no application.xml of its own, so the load throws IOException and the listener
		// receives FAILED_TO_LOAD with the folder path as the application.
		assertThrows(IOException.class, () -> handler.loadTopology(dir.toString()));
		handler.removeTopologyChangeListener(RECORDER);
		// Reloaded after the listener is removed, so this load adds no event.
		handler.loadTopology(crm.toString());

		assertEquals(List.of("crm " + TopologyChangeEvent.TOPOLOGY_APPLICATION_LOADED,
				"crm " + TopologyChangeEvent.TOPOLOGY_APPLICATION_UPDATED,
				dir + " " + TopologyChangeEvent.TOPOLOGY_APPLICATION_FAILED_TO_LOAD), events);
		// The reload replaced the application, so the old page is gone instead of merged.
		assertNull(handler.getNavigation("contacts"));
		assertEquals("crm", handler.getNavigation("leads").getParent());
		// The page element is never closed, so the document is not well-formed and loading throws
		// IOException.
		write(crm, "<application id=\"crm\"><page id=\"leads\"></application>");
		assertThrows(IOException.class, () -> handler.loadTopology(crm.toString()));
	}

	@Test
	void copiesModifiesAndFindsResources(@TempDir Path dir) throws Exception {
		TopologyHandler handler = TopologyHandlerServiceFactory.getService();
		Path app = Files.createDirectory(dir.resolve("hr"));
		Files.writeString(app.resolve("logo.gif"), "GIF");
		handler.loadTopology(write(app, "<application id=\"hr\"><page id=\"staff\"><component id=\"grid\"/>"
				+ "<activity id=\"a\"/><wire id=\"w\"/><page id=\"staff.detail\"/></page></application>").toString());
		Page staff = (Page) handler.getNavigation("staff");

		// The first map renames activities and the second renames components; the wire, which
		// neither map names, keeps its id.
		Page copy = staff.copy(Map.of("a", "a2"), Map.of("grid", "grid2"), null);
		assertArrayEquals(new String[] { "grid2" }, copy.getComponents());
		assertArrayEquals(new String[] { "a2" }, copy.getActivities());
		assertArrayEquals(new String[] { "w" }, copy.getWires());
		// Marking the copy dirty changes only the copy, and the original stays clean.
		copy.markAsDirty(true);
		copy.setContext(Map.of("user", "bob"));
		assertTrue(copy.isDirty());
		assertFalse(staff.isDirty());
		// The nested page in the copy's map form carries the context set on the copy, while the
		// original's child has none, so setContext reaches copied children.
		Map child = (Map) ((List) copy.toMap().get("navigation")).get(0);
		assertEquals(Map.of("user", "bob"), child.get("context"));
		assertNull(((Map) ((List) staff.toMap().get("navigation")).get(0)).get("context"));
		// copy(false) leaves out the child navigation.
		assertEquals(0, staff.copy(false).getNavigation().length);
		// The default copy duplicates children instead of sharing them with the original.
		assertNotSame(staff.getNavigation()[0], copy.getNavigation()[0]);

		handler.addTopologyChangeListener(RECORDER);
		events.clear();
		// Each modification fires one UPDATED event for the application that owns the entry.
		handler.modifyComponent(Map.of("folder", "right"), "grid");
		handler.modifyNavigation(Map.of("name", "Staff"), "staff.detail");
		handler.removeTopologyChangeListener(RECORDER);
		assertEquals("right", handler.getComponentData("grid").getFolder());
		assertEquals("Staff", handler.getNavigation("staff.detail").getName());
		String updated = "hr " + TopologyChangeEvent.TOPOLOGY_APPLICATION_UPDATED;
		assertEquals(List.of(updated, updated), events);
		// load() is expected to give a map from application id to that application's map form.
		Map hr = (Map) handler.load().get("hr");
		assertEquals("staff", ((Map) ((List) hr.get("navigation")).get(0)).get("id"));

		// A relative name resolves against the application folder both for the root location and
		// for a null location.
		assertEquals(app.resolve("logo.gif").toFile(), handler.getResource("logo.gif", "root", null));
		assertEquals(app.resolve("logo.gif").toFile(), handler.getResource("logo.gif", null, null));
		// For temp, the name is taken relative to the system temp folder that holds the JUnit
		// temporary directory; comparing canonical files hides differences in how the paths are
		// written.
		assertEquals(app.resolve("logo.gif").toFile().getCanonicalFile(), handler.getResource(
				dir.getFileName() + "/hr/logo.gif", "temp", null).getCanonicalFile());
		assertNull(handler.getResource("missing.gif", "root", null));
		// The repository location does not find the file, even though it exists under root.
		assertNull(handler.getResource("logo.gif", "repository", null));
	}
}
