/*
 * Provides the shared machinery for DVCA worker tasks. execute logs a start line, runs the
 * subclass's executeTask, and logs any failure, rethrowing it only in one case. Tasks run
 * operating-system commands through runCommand, which drains stdout and stderr on background
 * threads and waits for the exit code. It stores the code and the captured text in fields that are
 * read afterwards through getCommandResult, isCommandError and getCommandOutput. Platform helpers
 * pick Windows or Unix command forms from the session arguments, and controlInstance and
 * controlListener write a temporary script under ORACLE_HOME/bin, run it, log its output on
 * failure and delete the files.
 */
package oracle.security.datval.dvca.backend;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.FutureTask;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.util.StringUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Base class for a DVCA worker class.
 * @see DvcaSession
 */
public abstract class BaseTask
{
  /**
   * Supplies the arguments (Oracle home, SID, platform) and the logger; it stays null after the
   * no-argument constructor until setSession is called, and most methods here dereference it.
   */
  private DvcaSession m_session;
  
  /**
   * Exit code of the most recent runCommand; it is -9999 while a command runs, and stays -9999 if
   * starting or waiting on it failed.
   */
  private int m_commandResult = 0;
  
  /**
   * Text of the most recent command: its stdout when captured on success, or the command, exit
   * code and stderr on failure. Each of those paths replaces the buffer, so it reflects only the
   * last such command.
   */
  private StringBuffer m_commandOutput;
  
  public BaseTask()
  {
    // do nothing
  }

  public BaseTask(DvcaSession session)
  {
    setSession(session);
  }

  public void setSession(DvcaSession session)
  {
    m_session = session;
  }

  public DvcaSession getSession()
  {
    return m_session;
  }

  /**
   * Execute a task.
   * @param taskName the name of the task
   * @param rethrow if false, exceptions are thrown to the calling task
   * @throws Exception exception throw by the task
   */
  public void execute(String taskName, boolean rethrow)
    throws Exception
  {
    // An exception from executeTask is logged with the task name and escapes only when rethrow is
    // false; with rethrow true, execute returns normally after logging.
    try
    {
      getSession().out(StringUtil.getLabel("TASK_START") + " " + taskName);

      this.executeTask();
    }
    catch (Exception ex)
    {
      getSession().err(StringUtil.getLabel("ERROR_TASK_GENERAL") + " " + taskName, ex);
      if (rethrow == false)
      {
        throw ex;
      }
    }
  }
  /**
   * Run the task.
   * @throws Exception thrown by the task
   */
  protected abstract void executeTask()
    throws Exception;

  /**
   * Parses the file at the given path with validation mode 0, sending parser errors to stderr; a
   * failure is logged with the path and rethrown.
   */
  protected XMLDocument getDocument(String xmlDoc)
    throws Exception
  {
    try
    {
      DOMParser parser = new DOMParser();

      URL url = new File(xmlDoc).toURL();

      parser.setErrorStream(System.err);

      parser.setValidationMode(0);

      parser.parse(url);

      return parser.getDocument();
    }
    catch (Exception ex)
    {
      getSession().err("getDocument() error " + xmlDoc, ex);

      throw ex;
    }
  }
  
  /**
   * Appends each line to m_commandOutput, putting the platform line separator between lines but
   * not before the first or after the last, so "a\nb\n" becomes "a", separator, "b". A read
   * failure is appended as text and reported by returning false, not thrown.
   */
  private boolean loadResultFromStream( InputStream in )
    throws Exception
  {
    BufferedReader bir   = null;

    String         line  = null;

    int count = 0;
    
    try
    {
      bir     = new BufferedReader( new InputStreamReader( in ) );

      while ( (line = bir.readLine()) != null )
      {
        if ( count > 0 )
        {
          m_commandOutput.append( System.getProperty("line.separator") );
        }
        
        m_commandOutput.append( line );
        
        count++;
      }

      return true;
    }
    catch ( Exception x )
    {
      m_commandOutput.append( "BaseTask.loadResultFromStream(error):" + x.toString() );
      return false;
    }
    finally
    {
      // Closing the reader also closes the stream it wraps, and a failure to close is recorded in
      // the output text rather than thrown.
      try
      {
        if ( bir != null )
        {
          bir.close();
        }
      }
      catch ( Exception x )
      {
        m_commandOutput.append( "BaseTask.loadResultFromStream.finally(error):" + x.toString() );       
      }
    }
  }

  
  /**
   * Builds an environment with only ORACLE_HOME and ORACLE_SID. Passed to runCommand, it replaces
   * the inherited environment instead of adding to it.
   */
  protected String[] getDefaultEnvironment()
    throws Exception
  {
    String[] buf = new String[2];

    // add the oracle home to the environment array
    
    StringBuffer ohBuf = new StringBuffer();
    ohBuf.append( "ORACLE_HOME=" );
    ohBuf.append( getSession().getArgs().getOracleHome() );
    buf[0] = ohBuf.toString();

    StringBuffer osBuf = new StringBuffer();
    osBuf.append( "ORACLE_SID=" );
    osBuf.append( getSession().getArgs().getOracleInstance() );
    buf[1] = osBuf.toString();
    
    return buf;
  }

  /**
   * Adds the password that a script pipes into sqlplus to the environment
   * (the inherited one when envp is null), so that it stands in no file and
   * on no command line.
   */
  protected String[] getPasswordEnvironment( String[] envp, String password )
  {
    // A null envp copies the whole inherited environment, so the child still sees it even though
    // an explicit array is now passed; otherwise only envp's entries are kept. DVCA_PASSWORD is
    // appended last.
    ArrayList env = new ArrayList();

    if ( envp == null )
    {
      Iterator vars = System.getenv().entrySet().iterator();

      while ( vars.hasNext() )
      {
        Map.Entry var = (Map.Entry) vars.next();
        env.add( var.getKey() + "=" + var.getValue() );
      }
    }
    else
    {
      env.addAll( Arrays.asList( envp ) );
    }

    env.add( "DVCA_PASSWORD=" + password );

    return (String[]) env.toArray( new String[env.size()] );
  }
  
  /**
   * The shorter overloads default to the inherited environment and no output capture.
   */
  public int runCommand( String command ) throws Exception
  {
    return this.runCommand( command, null );
  }

  public int runCommand( String command, String[] envp ) throws Exception
  {
    return this.runCommand( command, envp, false );
  }
  
  public int runCommand( String command, String[] envp, boolean captureOutput ) throws IOException
  {
    m_commandResult = -9999;

    // Commands containing "getemhome" also get their stderr appended to the captured text on
    // success, and that text is printed to stdout.
    boolean captureErrorAndDump = ( command.indexOf( "getemhome" ) >= 0 );

    Process               process     = null;

    Runtime               runtime     = null;

    try
    {
      runtime           = Runtime.getRuntime();

      if ( envp == null )
      {
        process = runtime.exec( command );
      }
      else
      {
        process = runtime.exec( command, envp );            
      }

      // Closing stdin gives the child end-of-file at once, so a command that reads input does not
      // wait for it.
      process.getOutputStream().close();

      // Both pipes are drained at the same time as the process runs, before waitFor; reading them
      // only after exit could stall the child once a pipe buffer filled.
      FutureTask<byte[]> output = drain( process.getInputStream() );

      FutureTask<byte[]> error  = drain( process.getErrorStream() );

      try
      {
        m_commandResult = process.waitFor();
        
        if ( m_commandResult == 0 )
        {
          if ( captureOutput )
          {
            m_commandOutput = new StringBuffer();
            
            // output.get() blocks until the reader thread has read the stream to its end.
            loadResultFromStream( new ByteArrayInputStream( output.get() ) );
          }
          
          if ( captureErrorAndDump )
          {
            loadResultFromStream( new ByteArrayInputStream( error.get() ) );
            
            System.out.println( m_commandOutput.toString() );
          }
        }
        else
        {
          // On a nonzero exit the text starts as "command,code," followed by stderr, for example
          // "rm x,1," and then rm's error message.
          m_commandOutput = new StringBuffer(command);
          m_commandOutput.append(",");
          m_commandOutput.append(m_commandResult);
          m_commandOutput.append(",");
          
          loadResultFromStream( new ByteArrayInputStream( error.get() ) );
        }

      } 
      catch (Exception e)
      {
        // Errors are logged rather than thrown, so callers learn of failure only from the returned
        // code.
        getSession().err("Error in waitFor() loop", e);
      }        
    }
    catch (Exception e)
    {
      getSession().err("Error in runCommand() function", e);
    }

    return m_commandResult;
  }
  
  /**
   * Reads a stream of the command to its end on a thread of its own, so that
   * the command never waits on a full pipe, and closes it.
   */
  private static FutureTask<byte[]> drain( InputStream in )
  {
    // try-with-resources closes the stream whether or not reading succeeds; a read error surfaces
    // later as an ExecutionException from get().
    FutureTask<byte[]> bytes = new FutureTask<byte[]>( () -> { try ( in ) { return in.readAllBytes(); } } );

    Thread reader = new Thread( bytes );

    // A daemon thread, so a reader still blocked on a pipe does not keep the JVM alive.
    reader.setDaemon( true );

    reader.start();

    return bytes;
  }

  protected int getCommandResult()
  {
    return m_commandResult;
  }

  protected boolean isCommandError()
  {
    return ( m_commandResult != 0 );
  }
  
  protected String getCommandOutput()
  {
    // Returns an empty string until some command has filled the buffer.
    return ( ( m_commandOutput != null ) ? ( m_commandOutput.toString() ) : "" );
  }
  
  protected void copyFile( String src, String target )throws Exception
  {
    try    
    {
       // Runtime.exec(String) splits the command on whitespace, so src and target become separate
       // arguments; the exit code is not examined.
       runCommand( this.getCopyCommand() + src + " " + target );
    }
    catch ( Exception x )
    {
      getSession().err("copy error '" + src + "' to '" + target + "'", x );
    }
  }
  
  protected boolean fileExists( String path ) throws Exception
  {
    return new File( path ).exists();
  }
  
  protected void startOC4J( String task ) throws Exception
  {
    try
    {
      getSession().out( task + " start OC4J" );

      // Runs emctl with only ORACLE_HOME and ORACLE_SID in the environment; its result is ignored,
      // while stopOC4J logs the output on a nonzero exit.
      runCommand( getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator +
                  "emctl" + getOraScriptExtension() + " start dbconsole", getDefaultEnvironment() );           
    }
    catch ( Exception x )
    {
      getSession().err("error start OC4J", x );
    }
  }
  
  protected void stopOC4J( String task ) throws Exception
  {
    try
    {
      getSession().out( task + " stop OC4J" );

      int result = runCommand( getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator +
                               "emctl" + getOraScriptExtension() + " stop dbconsole", getDefaultEnvironment() );           

      if ( result != 0 )
      {
        getSession().out( task + " stop OC4J result=" + getCommandOutput() );
      }
    }
    catch ( Exception x )
    {
      getSession().err("error stop OC4J", x );
    }
  }

  protected void stopISQLPlus( String task ) throws Exception
  {
    try
    {
      getSession().out( task + " stop isqlplus" );

      // Every failure, including a missing isqlplusctl, is ignored.
      runCommand( getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator +
                  "isqlplusctl" + getOraScriptExtension() + " stop", getDefaultEnvironment() );           
    }
    catch ( Exception x )
    {
      // ignore
    }
  }
  
  /**
   * On Windows, SET lines are written and ORACLE_HOME/bin is put ahead of PATH. On Unix, a ksh
   * shebang comes first, then plain assignments. The Unix SID comes from getResolvedService, and
   * the Windows SID comes from getOracleInstance.
   */
  protected void addScriptEnvironment( PrintWriter pw ) throws Exception
  {
    // add environment variables to the script
    
    if ( getSession().getArgs().isWindows() )
    {
      pw.println( "SET ORACLE_HOME=" + getSession().getArgs().getOracleHome() );
      pw.println( "SET ORACLE_SID=" + getSession().getArgs().getOracleInstance() );
      pw.println( "SET PATH=" + getSession().getArgs().getOracleHome() + File.separator + "bin;%PATH%" );
    }
    else
    {
      // write the environment at the start of the script
      
      pw.println( "#!/bin/ksh" );
      pw.println( "ORACLE_HOME=" + getSession().getArgs().getOracleHome() );
      pw.println( "ORACLE_SID=" + getSession().getArgs().getResolvedService() );
      pw.println( "PATH=$ORACLE_HOME/bin:$PATH" );
      pw.println( "LD_LIBRARY_PATH=$ORACLE_HOME/lib:$LD_LIBRARY_PATH" );  
    }    
  }
  
  protected String getExeExtension()
  {
    // Oracle binaries take ".exe" and Oracle scripts take ".bat" on Windows and no suffix
    // elsewhere, while DVCA's own generated scripts end in ".bat" or ".sh".
    return ( getSession().getArgs().isWindows() ? ".exe" : "" );
  }
  
  protected String getOraScriptExtension() 
  {
    return ( getSession().getArgs().isWindows() ? ".bat" : "" );
  }
  
  protected String getDVScriptExtension()
  {
    return ( getSession().getArgs().isWindows() ? ".bat" : ".sh" );
  }

  protected String getDeleteCommand()
  {
    return ( getSession().getArgs().isWindows() ? "cmd /c del " : "rm " ); 
  }
  
  protected String getCopyCommand()
  {
    return ( getSession().getArgs().isWindows() ? "cmd /c copy " : "cp " ); 
  }

  protected String getPasswordPipe()
  {
    // Prefix that feeds the DVCA_PASSWORD environment value to the next command's stdin. On Unix,
    // print -r writes it without escape processing and "--" keeps a leading dash from being read
    // as an option. The variable expands when the script runs, so the password is not written into
    // the script.
    return ( getSession().getArgs().isWindows() ? "echo %DVCA_PASSWORD%| " : "print -r -- \"$DVCA_PASSWORD\" | " );
  }
  
  /**
   * Writes a SQL file, builds a one-command script around it, runs the script with the SYS
   * password in its environment, logs the script's log if it fails, and then deletes all three
   * files. Exceptions are logged, not rethrown.
   */
  protected void controlInstance( String task, boolean start ) throws Exception
  {
    final String              startStop       = ( start ? "start" : "stop" );
    
    PrintWriter               sqlWriter       = null;

    PrintWriter               scriptWriter    = null;
    
    StringBuffer              command         = null;
                                                  
    String                    sqlScript       = null;  

    String                    executeScript   = null;  

    String                    del             = getDeleteCommand();
    
    try
    {
      getSession().out( task + " " + startStop + " RDBMS" );

      // start or shutdown the instance
      
      // *** create sql file ***

      sqlScript = getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator +
                  "dvca_" + startStop + "_rdbms.sql";
      
      sqlWriter = new PrintWriter( new FileWriter( sqlScript ) );

      // The SQL file holds "startup" or "shutdown immediate", followed by "exit" so that sqlplus
      // returns after running it.
      if ( start )
      {
        sqlWriter.println( "startup" );
      }
      else
      {
        sqlWriter.println( "shutdown immediate" );        
      }

      sqlWriter.println( "exit" );

      sqlWriter.close();

      sqlWriter = null;

      command = new StringBuffer( getSession().getArgs().getOracleHome() );
      
      command.append( File.separator );
      command.append( "bin" );
      command.append( File.separator );
      
      // On RAC, srvctl handles the instance and no password is needed, giving for example
      // "<home>/bin/srvctl start instance -d <db> -i <service>".
      if ( getSession().getArgs().isRacEnvironment() )
      {
        command.append( "srvctl" );
        command.append( getOraScriptExtension() );
        command.append( " "  );
        if ( start )
        {
          command.append( "start" );
        }
        else
        {
          command.append( "stop" );
        }
        command.append( " instance -d " );
        command.append( this.getSession().getArgs().getDBName() );
        
        String resolvedService = this.getSession().getArgs().getResolvedService();

        command.append( " -i " );
        command.append( resolvedService );
      }
      else
      {
        // Inserting at position 0 puts the pipe ahead of the full path, giving for example "echo
        // %DVCA_PASSWORD%| <home>\bin\sqlplus.exe -L SYS AS SYSOPER @<sql file>". With -L, sqlplus
        // tries the logon once and does not prompt again.
        command.insert( 0, getPasswordPipe() );
        command.append( "sqlplus" );
        command.append( getExeExtension() );
        command.append( " -L SYS" );
        command.append( " AS SYSOPER" );
        command.append( " @" );
        command.append( sqlScript );
      }

      // *** create the shell script to run ***
      
      executeScript = getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator +
                      "dvca_" + startStop + "_rdbms" + getDVScriptExtension();
      
      // Output goes to a log beside the script, and that log is read back only when the script
      // exits nonzero.
      command.append( " > " );
      command.append( executeScript );
      command.append( ".log" );

      scriptWriter = new PrintWriter( new FileWriter( executeScript ) );
  
      // The environment lines come before the command so that it runs with the Oracle home and SID
      // set.
      this.addScriptEnvironment( scriptWriter );
      scriptWriter.println( command.toString() );
      scriptWriter.println( "" );
      scriptWriter.println( "exit" );
      scriptWriter.close();
      scriptWriter = null;

      // *** execute the script to start or shutdown the instance ***
      
      if ( !getSession().getArgs().isWindows() )
      {
        // chmod 750 makes the generated script executable; on Windows, the .bat runs without it.
        this.runCommand( "chmod 750 " + executeScript );
      }
      
      // The password reaches the script only through its environment, which also holds ORACLE_HOME
      // and ORACLE_SID.
      int result = runCommand( executeScript,
                               getPasswordEnvironment( getDefaultEnvironment(), getSession().getArgs().getSysPass() ) );    

      if ( result != 0 )
      {
          getSession().out( task + " " + startStop + " RDBMS result=" + getCommandOutput() );

          // The true argument is passed to StringUtil.getFileAsString, and a null result skips the
          // log line.
          String scriptLog = StringUtil.getInstance().getFileAsString( executeScript + ".log", true );

          if ( scriptLog != null )
          {
            getSession().err( task + " " + startStop + " RDBMS log=" + scriptLog );
          }
      }

      // delete the files
      
      this.runCommand( del + sqlScript );

      // The files are removed whether the script succeeded or failed, but not when an exception
      // was thrown earlier. The delete results are not checked.
      this.runCommand( del + executeScript );

      this.runCommand( del + executeScript + ".log" );
    }
    catch ( Exception x )
    {
      getSession().err( startStop + " RDBMS error", x );
    }
    finally
    {
      // Closes any writer still open after an exception between opening and the explicit close;
      // after a normal close, the writers were set to null and are skipped here.
      try
      {
        if ( sqlWriter != null )
        {
          sqlWriter.close();
        }
      }
      catch ( Exception x1 )
      {
        // ignore
      }
    
      try
      {
        if ( scriptWriter != null )
        {
          scriptWriter.close();
        }
      }
      catch ( Exception x1 )
      {
        // ignore
      }      
    }
  }
  
  /**
   * Uses the same script pattern as controlInstance but writes no SQL file and passes no password.
   * Exceptions are logged, not rethrown.
   */
  protected void controlListener( String task, boolean start ) throws Exception
  {   
    final String              startStop       = ( start ? "start" : "stop" );

    PrintWriter               scriptWriter    = null;

    StringBuffer              command         = null;
                                                  
    String                    executeScript   = null;  

    String                    del             = getDeleteCommand();
    
    try
    {
      getSession().out( task + " " + startStop + " listener" );

      // create the lsnrctl command
        
      command = new StringBuffer( getSession().getArgs().getOracleHome() );
      
      command.append( File.separator );
      command.append( "bin" );
      command.append( File.separator );
      
      // On RAC this builds "srvctl start|stop listener -n <node>"; otherwise it builds "lsnrctl
      // start|stop" for the default listener.
      if ( getSession().getArgs().isRacEnvironment() )
      {
        command.append( "srvctl" );
        command.append( getOraScriptExtension() );
        command.append( " "  );
        if ( start )
        {
          command.append( "start" );
        }
        else
        {
          command.append( "stop" );
        }
        command.append( " listener -n " );
        command.append( this.getSession().getArgs().getRacNode() );
      }
      else
      {
        command.append( "lsnrctl" );
        command.append( getExeExtension() );
        command.append( " " );
        
        if ( start )
        {
          command.append( "start" );
        }
        else
        {
          command.append( "stop" );
        }
      }

      executeScript = getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator +
                      "dvca_" + startStop + "_listener" + getDVScriptExtension();
      
      command.append( " > " );
      command.append( executeScript );
      command.append( ".log" );

      scriptWriter = new PrintWriter( new FileWriter( executeScript ) );
  
      this.addScriptEnvironment( scriptWriter );
      scriptWriter.println( command.toString() );
      scriptWriter.println( "" );
      scriptWriter.println( "exit" );
      scriptWriter.close();
      scriptWriter = null;

      // *** execute the script to start or stop the listener ***
      
      if ( !getSession().getArgs().isWindows() )
      {
        this.runCommand( "chmod 750 " + executeScript );
      }

      // The listener script runs with only ORACLE_HOME and ORACLE_SID in its environment.
      int result = runCommand( executeScript, getDefaultEnvironment() );    

      if ( result != 0 )
      {
        getSession().out( task + " " + startStop + " listener result=" + getCommandOutput() );

        String scriptLog = StringUtil.getInstance().getFileAsString( executeScript + ".log", true );

        if ( scriptLog != null )
        {
          getSession().err( task + " " + startStop + " listener log=" + scriptLog );
        }
      }

      this.runCommand( del + executeScript );
      
      this.runCommand( del + executeScript + ".log" );
    }
    catch ( Exception x )
    {
      getSession().err( "error " + startStop + "listener", x );
    }
    finally
    {
      try
      {
        if ( scriptWriter != null )
        {
          scriptWriter.close();
        }
      }
      catch ( Exception x1 )
      {
        // ignore
      }      
    }
  }

}
