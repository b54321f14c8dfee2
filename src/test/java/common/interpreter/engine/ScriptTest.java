package common.interpreter.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.setup.SetupFixture;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScriptTest {

    private static AustinContext ctx;

    @BeforeClass
    public static void createContext() throws Exception {
        SetupFixture.settings(null);
        ctx = new AustinContext();
    }

    // parses and runs the way common.interpreter.test.TestScript does, with OUT captured
    private static String run(String text, boolean bJspLike) throws AustinException {
        Script script = Script.getScript(ctx, new StringReader(text), bJspLike);
        StringWriter sw = new StringWriter();
        HashMap env = new HashMap();
        env.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(sw));
        script.run(ctx, env);
        return sw.toString();
    }

    private static final String SCRIPT = "// factorials of 1..4 except 3\n"
            + "function fact(n) {\n"
            + "  if (n <= 1) { return 1; }\n"
            + "  return n * fact(n - 1);\n"
            + "}\n"
            + "var total = 0;\n"
            + "for (var i = 1; i <= 4; i++) {\n"
            + "  if (i == 3) { continue; } else { total = total + fact(i); }\n"
            + "}\n"
            + "var names = [(\"a\", \"x\"), (\"b\", \"y\")];\n"
            + "var n = 0;\n"
            + "while (n < 2 && !(total < 0)) { n++; }\n"
            + "out.writeln(concat(\"total=\", toString(total), \" n=\", toString(n), \" b=\", names[\"b\"], \" \", checkString(null, \"none\")));\n";

    @Test
    public void runsFunctionLoopConditionAndOperations() throws Exception {
        assertEquals("total=27 n=2 b=y none\n", run(SCRIPT, false));
    }

    @Test
    public void commandLineEntryDumpsTheParsedTree() throws Exception {
        File f = File.createTempFile("script", ".txt");
        f.deleteOnExit();
        Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
        w.write(SCRIPT);
        w.close();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), "-DTOP=" + System.getProperty("TOP"),
            "-DTRIGO_ETC_DIR=" + System.getProperty("TRIGO_ETC_DIR"), Script.class.getName(), "-scriptpath=" + f.getPath())
            .redirectErrorStream(true).start();
        BufferedReader rd = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
        StringBuffer out = new StringBuffer();
        for (String line; (line = rd.readLine()) != null; )
            out.append(line).append('\n');
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String tree = out.toString();
        assertTrue(tree, tree.contains("[0]common.interpreter.operation.SequenceOperation"));
        assertTrue(tree, tree.contains("]common.interpreter.operation.FunctionOperation"));
        assertTrue(tree, tree.contains("]common.interpreter.operation.ForOperation"));
        assertTrue(tree, tree.contains("]common.interpreter.operation.WhileOperation"));
        assertTrue(tree, tree.contains("]writeln"));
    }

    @Test
    public void syntaxErrorFailsWithItsLine() {
        ArrayList errors = new ArrayList();
        try {
            Script.getScript(ctx, new StringReader("var a = 1;\nvar b = ;\nvar c = 2;\n"), false, errors);
            fail("syntax error accepted");
        } catch (AustinException expected) {
        }
        assertEquals(1, errors.size());
        assertEquals(2, ((ScriptError) errors.get(0)).m_nLine);
    }

    @Test
    public void jspLikeModeEchoesTextAndExpressions() throws Exception {
        assertEquals("a 3 b-x-", run("a <%= 1 + 2 %> b<% var s = \"x\"; %>-<%= s %>-", true));
    }

    @Test
    public void sameTextRunsInTheModeAsked() throws Exception {
        String text = "out.write(\"m\");";
        assertEquals(text, run(text, true));
        assertEquals("m", run(text, false));
    }

    @Test
    public void booleanComparedWithDoubleIsFalse() throws Exception {
        assertEquals("false", run("out.write(toString(true == 1.5));", false));
    }

    @Test
    public void getWithParametersKeepsTheQueryOfItsUrl() throws Exception {
        final String[] query = new String[1];
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            query[0] = exchange.getRequestURI().getRawQuery();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
        try {
            run("getFullHTTPResponse(\"http://127.0.0.1:" + http.getAddress().getPort()
                    + "/in?a=1\", [(\"x\", \"y\")], [(\"b\", \"2\")], \"GET\");", false);
        } finally {
            http.stop(0);
        }
        assertEquals("a=1&b=2&", query[0]);
    }

    @Test
    public void aribaTimestampHasASignedZoneOffset() throws Exception {
        String ts = run("out.writeln(getAribaAttribute(\"TIMESTAMP\"));", false).trim();
        assertTrue(ts, ts.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d[+-]\\d\\d:\\d\\d"));
    }

    @Test
    public void halfHourOffsetFindsItsOwnTimeZone() throws Exception {
        assertEquals("43,270\n", run("out.writeln(parseTimeZoneToDBValue(\"270\"));\n", false));
    }

    @Test
    public void xmlNodeValueWithoutAPathIsTheNodeOwnValue() throws Exception {
        assertEquals("x\n", run("out.writeln(getXMLNodeValue(new XmlDocument(\"<a>x</a>\")));", false));
    }

    @Test
    public void unknownOperationFailsTheParse() {
        try {
            Script.getScript(ctx, new StringReader("noSuchOperation(1);\n"), false);
            fail("unknown operation accepted");
        } catch (AustinException expected) {
        }
    }
}
