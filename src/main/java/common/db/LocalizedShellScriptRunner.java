package common.db;

import common.context.AustinContext;
import common.locale.AustinLocale;
import common.logger.Logger;
import common.util.Configuration;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs the shell command given as the first argument in the directory given
 * as the second argument, after appending the configured default locale as a
 * --locale option. The process exits with the exit code of the command.
 */
public class LocalizedShellScriptRunner
{
    private static Logger        logger = Logger.getLogger(LocalizedShellScriptRunner.class.getName());


    public static void main(String[] args)
    {
		// The option is concatenated directly onto the command string, so the leading space
		// separates it from the last argument.
		final String arg_prefix = " --locale=";		// Note the leading space!
        final String localeDefault = arg_prefix + "en_US";
        Process                process = null;
        Thread                 inputBuffer, outputBuffer;
    	int i = 0;
    	
    	AustinContext aca = new AustinContext();
    	String locStr = Configuration.getValue("default_locale");
		ArrayList localesAvailable = aca.getLocaleContext().getLocales();
	
		// Ends with i equal to the list size when locStr matches no available locale.
		for (i=0; i < localesAvailable.size(); i++)
		{
			if (((AustinLocale)localesAvailable.get(i)).toString().equals(locStr))
				break;
		}//for	
		
		try
		{
			if ( i != localesAvailable.size() )
			{	
				// Modifies args[0] in place. exec(String) splits the command on whitespace, so a
				// command path containing spaces will break.
				args[0] = args[0].concat(arg_prefix + locStr);
			}
			else
			{
					logger.fatal( "can't process actions :" 
							  + args[0] + ", unsupported locale setting"
							  , new Exception("error when executing [LocalizedShellScriptRunner]")
							  );								
					// An unsupported locale exits with code 1 before the command is started.
					System.exit(1);
			}
	        
            // args[1] is the working directory. A missing args entry throws, which the Throwable
            // handler turns into exit code 1.
            process = Runtime.getRuntime().exec(args[0], null, new File(args[1]));

            inputBuffer = new ScriptOutStreamBuffer(process.getOutputStream(), "INPUT");
            // The output reader must be started so the child never blocks on a full pipe while
            // waitFor waits.
            outputBuffer = new ScriptInStreamBuffer(aca, logger, process.getInputStream(), "OUTPUT");

            // Start the output and input buffers
            outputBuffer.start();
            new ScriptInStreamBuffer(aca, logger, process.getErrorStream(), "ERROR").start();
            inputBuffer.start();

            // Ensure (wait for) the process to be finished.
            int result = process.waitFor();
            // And exit with the same result.
            Runtime.getRuntime().exit(result);
        }
        catch (Throwable e)
        {
            logger.fatal(e.getMessage(), e);
            System.exit(1);
        }
    }
}
