/* Stand-in for the MATLAB Runtime's javabuilder (not MathWorks' code): see README.md. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * One runtime: a GNU Octave process (octave-cli) with the component's extracted
 * archive on its path. Inputs go to it as MATLAB literals; results come back
 * through save('-text', '-', ...), with a marker line after each call.
 */
public class MWMCR
{
    private static final String END = "@@telletia-end@@";
    private static final String ERROR = "@@telletia-error@@";

    private final Process fOctave;
    private final PrintWriter fIn;
    private final BufferedReader fOut;

    private MWMCR(File directory) throws IOException, MWException
    {
        // The runtime here is an octave-cli child process driven over its standard input and
        // output, unlike the MATLAB Runtime, which runs a component's compiled functions through
        // native libraries inside the Java process.
        fOctave = new ProcessBuilder("octave-cli", "-q", "-f", "-i", "--no-history", "--no-line-editing")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        fIn = new PrintWriter(new OutputStreamWriter(fOctave.getOutputStream(), StandardCharsets.UTF_8));
        fOut = new BufferedReader(new InputStreamReader(fOctave.getInputStream(), StandardCharsets.UTF_8));
        run("PS1(''); PS2(''); more off; save_precision(17); addpath(" + literal(directory.getAbsolutePath()) + ");", null, null);
    }

    /** Extracts the archive &lt;name&gt;.ctf from the options' source and starts a runtime on it. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> c, String name, String id, int[] version)
        throws MWException
    {
        File directory = options.getExtractLocation().getDirectory(id);
        try (ZipInputStream ctf = new ZipInputStream(options.getCtfSource().open(name + ".ctf"))) {
            for (ZipEntry entry; (entry = ctf.getNextEntry()) != null; ) {
                File file = new File(directory, entry.getName());
                if (!entry.isDirectory()) {
                    file.getParentFile().mkdirs();
                    Files.copy(ctf, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return new MWMCR(directory);
        } catch (IOException e) {
            throw new MWException("Cannot start the runtime of " + name + ": " + e);
        }
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Calls [out{1},...,out{n}] = name(in{:}) and sets each entry of out to its result. */
    public synchronized void invoke(List out, List in, MWFunctionSignature signature) throws MWException
    {
        String call = call(signature, in, out.size());
        if (out.isEmpty()) {
            run(call + ";", null, null);
            return;
        }
        StringBuilder names = new StringBuilder();
        for (int i = 1; i <= out.size(); i++) {
            names.append(i > 1 ? "," : "").append("telletia_").append(i);
        }
        List<String> lines = new ArrayList<String>();
        run("[" + names + "] = " + call + "; save('-text', '-', '"
            + names.toString().replace(",", "', '") + "');", lines, null);
        Iterator<String> saved = lines.iterator();
        for (int i = 0; i < out.size(); i++) {
            out.set(i, read(saved));
        }
    }

    /** Calls name(args{:}) as a command typed at the prompt, each word a char row; what it shows goes to System.out. */
    public synchronized void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        run(call(signature, Arrays.asList((Object[]) args), 0) + ",", null, System.out);
        System.out.flush();
    }

    /** Ends the Octave process. */
    public synchronized void dispose()
    {
        fIn.println("exit");
        fIn.close();
        try {
            fOctave.waitFor();
        } catch (InterruptedException e) {
            fOctave.destroy();
            Thread.currentThread().interrupt();
        }
    }

    private static String call(MWFunctionSignature signature, List in, int nargout) throws MWException
    {
        if ((in.size() > signature.maxInputs && !signature.hasVarargin)
            || (nargout > signature.maxOutputs && !signature.hasVarargout)) {
            throw new MWException("Too many inputs or outputs for " + signature.name + ": "
                + in.size() + " in, " + nargout + " out");
        }
        StringBuilder call = new StringBuilder(signature.name).append('(');
        for (int i = 0; i < in.size(); i++) {
            call.append(i > 0 ? ", " : "").append(literal(in.get(i)));
        }
        return call.append(')').toString();
    }

    /** Runs one command; its output lines go to lines, or to echo. An error raised in it is thrown. */
    private void run(String command, List<String> lines, PrintStream echo) throws MWException
    {
        fIn.println("try, " + command + " catch telletia_error, disp(['" + ERROR
            + "' strrep(telletia_error.message, \"\\n\", ' ')]); end, disp('" + END + "'); fflush(stdout);");
        fIn.flush();
        String error = null;
        for (String line = nextLine(); !line.endsWith(END); line = nextLine()) {
            if (line.startsWith(ERROR)) {
                error = line.substring(ERROR.length());
            } else if (echo != null) {
                echo.println(line);
            } else if (lines != null) {
                lines.add(line);
            }
        }
        if (error != null) {
            throw new MWException(error);
        }
    }

    private String nextLine() throws MWException
    {
        try {
            String line = fOut.readLine();
            if (line != null) {
                return line;
            }
        } catch (IOException e) {
            // the process is gone, as at the end of its output
        }
        throw new MWException("The Octave process has ended");
    }

    /** Java to Octave: Number, double[], double[][], Object[][] (cell), Object[] (column cell), String. */
    private static String literal(Object value) throws MWException
    {
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return Double.isInfinite(d) ? (d > 0 ? "Inf" : "-Inf") : Double.toString(d);
        }
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (value instanceof double[]) {
            return literal(new double[][] {(double[]) value});
        }
        if (value instanceof double[][] || value instanceof Object[][]) {
            Object[] rows = (Object[]) value;
            boolean cell = !(value instanceof double[][]);
            int columns = rows.length == 0 ? 0 : java.lang.reflect.Array.getLength(rows[0]);
            if (rows.length == 0 || columns == 0) {
                return (cell ? "cell(" : "zeros(") + rows.length + ", " + columns + ")";
            }
            StringBuilder s = new StringBuilder(cell ? "{" : "[");
            for (int i = 0; i < rows.length; i++) {
                for (int j = 0; j < columns; j++) {
                    s.append(j > 0 ? ", " : i > 0 ? "; " : "")
                        .append(literal(java.lang.reflect.Array.get(rows[i], j)));
                }
            }
            return s.append(cell ? "}" : "]").toString();
        }
        if (value instanceof Object[]) {
            Object[] items = (Object[]) value;
            Object[][] column = new Object[items.length][];
            for (int i = 0; i < items.length; i++) {
                column[i] = new Object[] {items[i]};
            }
            return items.length == 0 ? "cell(0, 1)" : literal(column);
        }
        throw new MWException("Cannot pass a " + (value == null ? "null" : value.getClass().getName()) + " to Octave");
    }

    /** Octave to Java: numeric to double[][], cell to Object[][], char to String. */
    private static Object read(Iterator<String> lines) throws MWException
    {
        String type = header(lines, "type");
        if (type.endsWith("scalar") || type.equals("bool")) {
            return new double[][] {{number(header(lines, null))}};
        }
        if (type.endsWith("string")) {
            int elements = Integer.parseInt(header(lines, "elements"));
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < elements; i++) {
                int length = Integer.parseInt(header(lines, "length"));
                s.append(i > 0 ? "\n" : "").append(lines.next(), 0, length);
            }
            return s.toString();
        }
        int rows = Integer.parseInt(header(lines, "rows"));
        int columns = Integer.parseInt(header(lines, "columns"));
        if (type.equals("cell")) {
            Object[][] cell = new Object[rows][columns];
            for (int j = 0; j < columns; j++) {
                for (int i = 0; i < rows; i++) {
                    cell[i][j] = read(lines);
                }
            }
            return cell;
        }
        if (!type.endsWith("matrix")) {
            throw new MWException("Cannot pass an Octave " + type + " to Java");
        }
        double[][] matrix = new double[rows][columns];
        for (int i = 0; i < rows; i++) {
            String[] numbers = header(lines, null).trim().split(" +");
            for (int j = 0; j < columns; j++) {
                matrix[i][j] = number(numbers[j]);
            }
        }
        return matrix;
    }

    /** The next line that is not blank nor a "# name:" line: for a key, the value after "# key: ". */
    private static String header(Iterator<String> lines, String key)
    {
        String line;
        do {
            line = lines.next();
        } while (line.trim().isEmpty() || line.startsWith("# name:") || line.startsWith("# Created by"));
        return key == null ? line : line.substring(key.length() + 4);
    }

    private static double number(String s)
    {
        return Double.parseDouble(s.trim().replace("Inf", "Infinity"));
    }
}
