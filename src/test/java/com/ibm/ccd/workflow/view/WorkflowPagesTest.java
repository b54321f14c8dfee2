/*
 * Drives the workflow setup page and the collaboration console through HtmlUnit, as a signed-in
 * user would click them. Results are checked through the managers of a context logged in to the
 * same environment. The collaborationArea helper builds the needed objects in order: a hierarchy,
 * a catalog with items, a one-step Review workflow, and an area on both. It then checks the items
 * out. runWorkflowEngine processes posted workflow events one at a time in threads of their own. A
 * test can therefore click, run the engine, and then read where entries ended up. The static
 * itemId is set by each collaborationArea call to that area's first item.
 */
package com.ibm.ccd.workflow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttributeSelection;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.envexpimp.common.ContentImporter;
import com.ibm.ccd.envexpimp.common.EnvObjectContainer;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.WorkflowEngine;
import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.common.WorkflowProcessorThread;
import com.ibm.ccd.workflow.common.WorkflowRunnable;
import com.ibm.ccd.workflow.common.events.AbstractWorkflowEvent;
import com.ibm.ccd.workflow.common.events.CheckinEvent;
import com.ibm.ccd.workflow.common.events.CheckoutEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.security.gui.AdminPagesTest;
import common.setup.SetupFixture;
import common.setup.WebAppFixture;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlRadioButtonInput;
import org.htmlunit.html.HtmlTextArea;
import org.htmlunit.html.HtmlSelect;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pages of the workflow and collaboration-area jobs: a workflow designed in its setup page, and
 * an item checked out into a collaboration area, edited in its step and moved on, as a user clicks.
 */
public class WorkflowPagesTest {

    private static AustinContext ctx;
    /**
     * Each collaborationArea call overwrites this. A test reads it only after building its own
     * area.
     */
    private static int itemId;

    @BeforeClass
    public static void start() throws Exception {
        // The web application starts before login, so the pages and the logged-in context share
        // one running environment.
        WebAppFixture.start();
        ctx = SetupFixture.login();
    }

    @AfterClass
    public static void stop() throws Exception {
        WebAppFixture.stop();
    }

    /** Chooses the next steps of a step's exit value in the setup page. */
    private static void next(HtmlPage page, String step, String exit, String... nextSteps) {
        // The select is found by its title, such as "Initial: SUCCESS". Every option is cleared
        // first, so only the named steps, matched by option value, stay selected.
        HtmlSelect select = page.getFirstByXPath("//select[@title='" + step + ": " + exit + "']");
        for (HtmlOption o : select.getOptions()) o.setSelected(false);
        for (String n : nextSteps) select.getOptionByValue(n).setSelected(true);
    }

    @Test
    public void workflowIsCreatedNestedAndItsStepsChanged() throws Exception {
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        // The page alerts seen by this client accumulate here over the whole test.
        List<String> alerts = AdminPagesTest.alerts(web);
        HtmlPage setup = WebAppFixture.click(AdminPagesTest.open(web, "Workflow setup"), "newworkflow_webaction(");
        next(setup, "Initial", "SUCCESS", "Success");
        // Saving with no name must raise exactly one alert and store no workflow under the empty
        // name.
        WebAppFixture.click(setup, "submit_wfl(\"save_wfl\")");
        assertEquals(1, alerts.size());
        assertNull(ctx.getWorkflowMgr().getWorkflowByName(""));

        AdminPagesTest.set(setup, "wfl_name", "Approval");
        setup = WebAppFixture.click(setup, "submit_wfl(\"save_wfl\")");
        IWorkflow approval = ctx.getWorkflowMgr().getWorkflowByName("Approval");
        // Once named and saved, Approval's Initial step leads on SUCCESS to the Success step only.
        assertEquals("[Success]", approval.getInitialStep().getNextStepsForExitValue("SUCCESS").toString());

        setup = WebAppFixture.click(AdminPagesTest.open(web, "Workflow setup"), "newworkflow_webaction(");
        AdminPagesTest.set(setup, "wfl_name", "Outer");
        ((HtmlSelect) setup.getElementsByName("wfl_import_id").get(0)).getOptionByText("Approval").setSelected(true);
        setup = WebAppFixture.click(setup, "submit_wfl(\"import_wfl\")");
        next(setup, "Initial", "SUCCESS", "Approval");
        next(setup, "Approval", "SUCCESS", "Success");
        // Approval's FAILURE and TIMEOUT exits both go to Failure, and SUCCESS goes to Success.
        // Every exit of the nested step is given a next step before saving.
        next(setup, "Approval", "FAILURE", "Failure");
        next(setup, "Approval", "TIMEOUT", "Failure");
        setup = WebAppFixture.click(setup, "submit_wfl(\"save_wfl\")");
        IWorkflow outer = ctx.getWorkflowMgr().getWorkflowByName("Outer");
        // The imported step is stored as a nested workflow step.
        assertEquals(WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM, outer.getStep("Approval").getStepType());
        assertEquals("[Approval]", outer.getInitialStep().getNextStepsForExitValue("SUCCESS").toString());

        // Fixit is ticked, deleted and saved, and is then gone from the stored workflow. Clicking
        // add_wfl_step brings it back in storage without a further save click.
        AdminPagesTest.check(setup, "cb_wfl_step", "Fixit", true);
        setup = WebAppFixture.click(setup, "submit_wfl(\"delete_steps\")");
        setup = WebAppFixture.click(setup, "submit_wfl(\"save_wfl\")");
        assertNull(ctx.getWorkflowMgr().getWorkflowByName("Outer").getStep("Fixit"));
        setup = WebAppFixture.click(setup, "submit_wfl(\"add_wfl_step\")");
        assertNotNull(ctx.getWorkflowMgr().getWorkflowByName("Outer").getStep("Fixit"));
        // The only alert is still the one from the nameless save.
        assertTrue(alerts.toString(), alerts.size() == 1);
    }

    private static ISpec spec(String name, String... attrs) throws Exception {
        return SetupFixture.spec(ctx, name, SpecTypeEnum.PRIMARY_SPEC_ENUM, attrs);
    }

    /**
     * A catalog with that many items, a workflow Initial -> Review (Admin edits the title) -> Success
     * and a collaboration area on both (their setup pages are lost); the items are checked out into it.
     */
    private static ICollaborationArea collaborationArea(String name, int items) throws Exception {
        // The hierarchy spec has code and label attributes. The label is used for display, and the
        // spec's primary key node is used as the key.
        ISpec hSpec = spec(name + "HSpec", "code", "label");
        ICategoryTree ctr = ctx.getCatalogMgr().newCategoryTree(ctx, name + "H",
                CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db, hSpec, hSpec.getINode(name + "HSpec/label"),
                hSpec.getPrimaryKeyNode(), false, ctx.getSecurityContext().getDefaultObjectGroup().getId());
        List errors = new ArrayList();
        // The errors list is not checked here. It is the same list the items are saved with, so a
        // hierarchy save error would fail the first item's assertion.
        ctr.toDB(0, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        ICatalog ctg = ctx.getCatalogMgr().newCatalog();
        ctg.setName(name + "Ctg");
        ctg.setSpec(spec(name + "Spec", "sku", "title"));
        ctg.setPrimaryCategoryTree(ctx.getCatalogMgr().getCategoryTreeByName(name + "H"));
        ctg.setObjectGroupId(ctx.getSecurityContext().getDefaultObjectGroupId());
        ctg.toDB(0);
        // The catalog is read back by name after saving, so new items are made on the stored
        // catalog.
        ctg = ctx.getCatalogMgr().getCatalogByName(name + "Ctg");
        int[] ids = new int[items];
        for (int i = 0; i < items; i++) {
            IItem item = ctg.newItem(true, true);
            // Items get the skus A1, A2 and so on, each titled "first".
            item.setAttributeValueUsingPath(name + "Spec/sku", "A" + (i + 1), false);
            item.setAttributeValueUsingPath(name + "Spec/title", "first", false);
            item.toDB(2, errors, SaveEventTypeEnum.DATA_ENTRY_ENUM);
            assertTrue(errors.toString(), errors.isEmpty());
            ids[i] = item.getId();
        }
        // The first item's id is kept for tests that look the item up in the catalog after
        // check-in.
        itemId = ids[0];

        IWorkflow wfl = ctx.getWorkflowMgr().newWorkflow(name + "Flow", ContainerTypeEnum.CATALOG_ENUM);
        IWorkflowStep review = wfl.addStep(WorkflowStepTypeEnum.MODIFY_ENUM, "Review");
        ArrayList performers = new ArrayList();
        // Admin is both the Review step's performer and, below, the area's admin performer.
        performers.add(new WorkflowPerformer(ctx, ctx.getSecurityContext().getUserId(), "Admin", WorkflowPerformerTypeEnum.USER_ENUM));
        review.setPerformers(performers);
        // the step edits the title
        AttrGroup edits = new AttrGroup(ctx.getCompanyId(), name + "Edits", AttributeGroupTypeEnum.GENERAL_ENUM, "");
        edits.save(ctx);
        // Only attributes of this spec matching "*title*" are in the group, so the step page
        // offers the title for editing.
        AttrGroup.add(ctx, edits.getId(), new AttributeSelection(ctx, name + "Spec", "*title*"));
        review.setAttributeGroups(new ArrayList(Collections.singletonList(edits)));
        // The route is Initial, on SUCCESS, to Review, then on DONE to the default success step.
        wfl.getInitialStep().addNextStep(WorkflowStepExitValueEnum.SUCCESS_ENUM.db, "Review", true);
        review.addNextStep(WorkflowStepExitValueEnum.DONE_ENUM.db, Workflow.DEFAULT_SUCCESS_STEP_NAME, true);
        // The workflow is saved and committed in its own transaction before the area looks it up
        // by name.
        ctx.getDBContext().useTransaction();
        wfl.toDB(0);
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();

        ICollaborationArea ca = ctx.getWorkflowMgr().newCollaborationArea(name + "Area",
                ctx.getWorkflowMgr().getWorkflowByName(name + "Flow"), ctg);
        ((CollaborationArea) ca).setAdminPerformers(performers, WorkflowPerformerTypeEnum.USER_ENUM);
        ca.toDB(0);
        // The area is read back by name after toDB, so the checkout uses the stored area.
        ca = ctx.getWorkflowMgr().getCollaborationAreaByName(name + "Area");
        // All items are checked out into the Initial step. The engine run that follows moves them
        // on to Review, where the tests find them.
        ctx.getWorkflowMgr().postEvent(new CheckoutEvent(ca, ids,
                StepAtPath.getByTextPath(ctx, ca.getWorkflow().getId(), Workflow.DEFAULT_INITIAL_STEP_NAME), true));
        runWorkflowEngine();
        return ca;
    }

    /** Runs the workflow events posted so far as the WorkflowEngine's loop does. */
    private static void runWorkflowEngine() throws Exception {
        // The service properties are set only while the engine is constructed. They are always put
        // back to the app-server values, even when construction throws.
        System.setProperty("svc_type", "workflowengine");
        System.setProperty("svc_name", "workflowengine");
        WorkflowEngine engine;
        try {
            engine = new WorkflowEngine();
        } finally {
            System.setProperty("svc_type", "default");
            System.setProperty("svc_name", "appsvr");
        }
        // Each event is processed in its own WorkflowProcessorThread. The loop waits for that
        // thread, up to 60 seconds, before fetching the next event, so events run one after
        // another.
        for (AbstractWorkflowEvent ev; null != (ev = engine.getNextWorkflowEventAndMarkEventHandled()); ) {
            Thread t = new WorkflowProcessorThread(new WorkflowRunnable(ev));
            t.start();
            t.join(60000);
        }
        // The engine is unbound and unexported once no events are left.
        RMIUtils.unbindSvc(engine);
        UnicastRemoteObject.unexportObject(engine, true);
    }

    /** With two items in a step, the step page shows its sort-by-state control and no error. */
    @Test
    public void stepOfTwoItemsShowsItsSortControl() throws Exception {
        ICollaborationArea ca = collaborationArea("Sort", 2);
        IStepAtPath review = StepAtPath.getByTextPath(ctx, ca.getWorkflow().getId(), "Review");
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        HtmlPage step = WebAppFixture.click(AdminPagesTest.open(web, "Collaboration console"),
                "editcolareaitems_webaction(document.editcolareaitems_webaction_form," + ca.getId() + "," + review.getId() + ",");
        // The sort control is a link calling showDropDown inside a span whose id contains
        // /SST/SSB.
        assertNotNull(step.getFirstByXPath("//span[contains(@id, '/SST/SSB')]//a[contains(@onclick, 'showDropDown(')]"));
        assertFalse(step.asNormalizedText().contains("AUS-32-009"));
    }

    @Test
    public void itemIsEditedInItsStepAndMovedOnThenTheAreaIsDeleted() throws Exception {
        ICollaborationArea ca = collaborationArea("Work", 1);
        IStepAtPath review = StepAtPath.getByTextPath(ctx, ca.getWorkflow().getId(), "Review");
        // With one item checked out, the Review step holds exactly that item.
        IItem work = (IItem) ca.getAllEntriesInStep(review).getIterator().next();
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        List<String> alerts = AdminPagesTest.alerts(web);
        HtmlPage console = AdminPagesTest.open(web, "Collaboration console");
        HtmlPage step = WebAppFixture.click(console, "editcolareaitems_webaction(document.editcolareaitems_webaction_form," + ca.getId() + "," + review.getId() + ",");
        ((HtmlTextArea) step.getFirstByXPath("//textarea[contains(@name, '/ctrl_')]")).setText("edited");
        step = WebAppFixture.click(step, "WSB/SAV/SAV/clicked");
        web.waitForBackgroundJavaScript(10000);
        // Right after saving in the step, the item in the area's container already holds the new
        // title.
        assertEquals("edited", ((ICatalog) ca.getContainer()).getItemById(work.getId())
                .getAttributeValueUsingPath("WorkSpec/title").getValueString());

        // DONE posts a workflow event. The engine run then moves the item to the success step,
        // which leaves the area empty.
        WebAppFixture.click(step, "WSB/EVBDONE/clicked");
        web.waitForBackgroundJavaScript(10000);
        runWorkflowEngine();
        ca.refresh();
        assertFalse(ca.hasEntries());
        // After check-in, the item in the source catalog, found by itemId, carries the title
        // edited in the area.
        assertEquals("edited", ctx.getCatalogMgr().getCatalogByName("WorkCtg").getItemById(itemId)
                .getAttributeValueUsingPath("WorkSpec/title").getValueString());

        console = AdminPagesTest.open(web, "Collaboration console");
        ((HtmlRadioButtonInput) console.getFirstByXPath("//input[@name='radio_coa_id' and @value='" + ca.getId() + "']")).setChecked(true);
        console = WebAppFixture.click(console, "delete_col_area(");
        assertFalse(console.asNormalizedText().contains("WorkArea"));
        // The cache is cleared so the lookup reads stored data and sees that the area is gone.
        ctx.getWorkflowMgr().clearCollaborationAreaCache();
        assertNull(ctx.getWorkflowMgr().getCollaborationAreaByName("WorkArea"));
        assertTrue(alerts.toString(), alerts.isEmpty());
    }

    /** The perf-log iteration of checking out an entry lasts until the entry's checkout is recorded. */
    @Test
    public void checkOutEntryIterationCoversTheCheckoutRecord() throws Exception {
        ICollaborationArea ca = collaborationArea("Perf", 1);
        // B1 is a new item in the source catalog that is not yet checked out.
        IItem item = ((ICatalog) ca.getSrcContainer()).newItem(true, true);
        item.setAttributeValueUsingPath("PerfSpec/sku", "B1", false);
        item.toDB(2, new ArrayList(), SaveEventTypeEnum.DATA_ENTRY_ENUM);
        // A separate login has its own perf log. Resetting it leaves only the checkout's entries
        // in the dump.
        AustinContext run = SetupFixture.login();
        ca = run.getWorkflowMgr().getCollaborationAreaByName("PerfArea");
        run.getPerfLog().reset();
        new CheckoutEvent(ca, new int[] { item.getId() },
                StepAtPath.getByTextPath(run, ca.getWorkflow().getId(), Workflow.DEFAULT_INITIAL_STEP_NAME), false).process(run);
        StringWriter out = new StringWriter();
        run.getPerfLog().dump(out);
        // The dump must hold the insertIntoCem entry in the exact form that the assertion spells
        // out.
        assertTrue(out.toString(), out.toString().contains(",3,CollaborationArea::insertIntoCem,"));
    }

    /**
     * A category whose hierarchy's post-processing script refuses the check-in, by an error or by a
     * validation error, goes to Fixit and stays in the area.
     */
    @Test
    public void categoryRefusedByItsHierarchyGoesToFixit() throws Exception {
        // The Shelf hierarchy has two categories, Top and Low, and both are checked out into the
        // area below.
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Shelf");
        ICategory top = ctr.scriptBuildCategory("Shelf/Top", "/", "Top");
        ICategory low = ctr.scriptBuildCategory("Shelf/Low", "/", "Low");
        List errors = new ArrayList();
        ctr.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());
        IWorkflow wfl = ctx.getWorkflowMgr().newWorkflow("ShelfFlow", ContainerTypeEnum.CATEGORY_TREE_ENUM);
        IWorkflowStep review = wfl.addStep(WorkflowStepTypeEnum.MODIFY_ENUM, "Review");
        ArrayList performers = new ArrayList();
        performers.add(new WorkflowPerformer(ctx, ctx.getSecurityContext().getUserId(), "Admin", WorkflowPerformerTypeEnum.USER_ENUM));
        review.setPerformers(performers);
        wfl.getInitialStep().addNextStep(WorkflowStepExitValueEnum.SUCCESS_ENUM.db, "Review", true);
        review.addNextStep(WorkflowStepExitValueEnum.DONE_ENUM.db, Workflow.DEFAULT_SUCCESS_STEP_NAME, true);
        ctx.getDBContext().useTransaction();
        wfl.toDB(0);
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();
        ICollaborationArea ca = ctx.getWorkflowMgr().newCollaborationArea("ShelfArea", ctx.getWorkflowMgr().getWorkflowByName("ShelfFlow"), ctr);
        ((CollaborationArea) ca).setAdminPerformers(performers, WorkflowPerformerTypeEnum.USER_ENUM);
        ca.toDB(0);
        ca = ctx.getWorkflowMgr().getCollaborationAreaByName("ShelfArea");
        ctx.getWorkflowMgr().postEvent(new CheckoutEvent(ca, new int[] { top.getId(), low.getId() },
                StepAtPath.getByTextPath(ctx, ca.getWorkflow().getId(), Workflow.DEFAULT_INITIAL_STEP_NAME), true));
        runWorkflowEngine();

        // The first script refuses with an error. The second refuses with a validation error on
        // the label attribute of the current entry.
        String[] scripts = { "throwError(\"shelf closed\");",
                "throwValidationError(getEntryNode(getRootEntryNode(current_entry), \"ShelfSpec/label\"), \"VALIDATION_RULE\", \"shelf closed\");" };
        for (int i = 0; i < scripts.length; i++) {
            // Script i is stored as "refuse" followed by i in the hierarchy's script directory. It
            // is then set as the hierarchy's script name and saved.
            String path = ctr.getScriptDirectory(ContainerAttributeEnum.SCRIPT_NAME_ENUM) + "refuse" + i;
            ctx.getDocStoreMgr().create(path, false, true).setContent(scripts[i]);
            ICategoryTree src = ctx.getCatalogMgr().getCategoryTreeByName("Shelf");
            src.setAttributeValue(ContainerAttributeEnum.SCRIPT_NAME_ENUM.db, "refuse" + i);
            src.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
            ctx.getDBContext().commit();

            // A fresh login for each round reads the area and step as they are now stored.
            AustinContext run = SetupFixture.login();
            ICollaborationArea area = run.getWorkflowMgr().getCollaborationAreaByName("ShelfArea");
            IStepAtPath at = StepAtPath.getByTextPath(run, area.getWorkflow().getId(), "Review");
            // The first entry left in Review is checked in. Round 0 has two entries to choose
            // from, and round 1 has the one remaining.
            ICategory entry = (ICategory) area.getAllEntriesInStep(at).getIterator().next();
            new CheckinEvent(area, new int[] { entry.getId() }, "", at).process(run);
            runWorkflowEngine();
            area = SetupFixture.login().getWorkflowMgr().getCollaborationAreaByName("ShelfArea");
            // Refused categories stay in Fixit. So Fixit holds one after round 0 and two after
            // round 1, which is i + 1.
            assertEquals(i + 1, area.getAllEntriesInStep(StepAtPath.getWorkflowFixitStep(run, area.getWorkflow())).getSize());
        }
    }

    /** Imports a control file naming the area's entry B1 at that step, as the environment import does with its archive. */
    private static EnvObjectContainer importAreaContent(String step) throws Exception {
        // The control file names the area ImpArea as a catalog container, the step path, and the
        // entry B1. It is deleted when the JVM exits.
        File xml = File.createTempFile("content", ".xml");
        xml.deleteOnExit();
        Files.write(xml.toPath(), ("<Containers><Container><ContainerName>ImpArea</ContainerName><ContainerType>CATALOG</ContainerType>"
                + "<Encoding>UTF-8</Encoding><StepPath>" + step + "</StepPath><CheckedOutEntries>B1</CheckedOutEntries></Container></Containers>")
                .getBytes("UTF-8"));
        EnvObjectContainer pending = new EnvObjectContainer();
        pending.setType(ExportTypeEnum.COLLABAREACONTENT_ENUM.db);
        // The pending container collects the area content the import could not finish. Its object
        // count is what the test checks.
        new ContentImporter().importEnv(ctx, new ArrayList(Collections.singletonList(xml.getPath())), pending, new ExportImportLogger());
        return pending;
    }

    /**
     * Content imported into a collaboration area whose entries cannot be saved (a step its workflow lacks) or checked
     * out is left pending; the retry pass of the import checks the entry out.
     */
    @Test
    public void failedAreaContentImportIsLeftPending() throws Exception {
        ICollaborationArea ca = collaborationArea("Imp", 1);
        IItem item = ((ICatalog) ca.getSrcContainer()).newItem(true, true);
        item.setAttributeValueUsingPath("ImpSpec/sku", "B1", false);
        item.toDB(2, new ArrayList(), SaveEventTypeEnum.DATA_ENTRY_ENUM);
        // NoSuchStep is not a step of the workflow, so the entry cannot be saved and one object is
        // left pending.
        assertEquals(1, importAreaContent("NoSuchStep").getCurrentObjectCount());

        // the next event id no longer fits its column, so posting the checkout fails
        ctx.getDBContext().executeUpdate("alter sequence qwfl_wfe_id restart with 1000000000");
        EnvObjectContainer pending;
        try {
            pending = importAreaContent(Workflow.DEFAULT_INITIAL_STEP_NAME);
        } finally {
            // The sequence is always restarted at 1000, so later events again get ids that fit.
            ctx.getDBContext().executeUpdate("alter sequence qwfl_wfe_id restart with 1000");
        }
        assertEquals(1, pending.getCurrentObjectCount());
        // A null file list runs only the retry pass over what is pending. The retry checks B1 out
        // and leaves nothing pending.
        new ContentImporter().importEnv(ctx, null, pending, new ExportImportLogger());
        assertEquals(0, pending.getCurrentObjectCount());
        runWorkflowEngine();
        // After the engine runs, Review holds A1 from the area's setup plus the retried B1.
        assertEquals(2, ca.getAllEntriesInStep(StepAtPath.getByTextPath(ctx, ca.getWorkflow().getId(), "Review")).getSize());
    }
}
