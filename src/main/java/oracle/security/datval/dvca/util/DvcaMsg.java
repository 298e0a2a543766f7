/*
 * Holds the English text behind the message keys that the DVCA code looks up. StringUtil.getLabel
 * asks ResourceBundle for the bundle under this class's full name in the default locale, and
 * ResourceBundle reaches the text through getContents. Any key passed to CommandArguments.addError
 * or used by printUsage must therefore appear here, or the lookup throws MissingResourceException.
 * Entries are key and text pairs grouped by screen or task: the main window, the connection form
 * and its missing-field prompts, the three options, the status results, the log markers, the usage
 * text and the errors.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle, this class can have locale variants as sibling classes named with a
 * locale suffix, such as DvcaMsg_fr. ResourceBundle tries such a class for the default locale
 * before this base class, and falls back to this English text when none is found.
 */
public class DvcaMsg extends ListResourceBundle
{
  /**
   * Returns the shared array itself, not a copy. ResourceBundle reads it into its own lookup table
   * when it is first used, so changes made to the array after that are not seen.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key and a String value, and getString casts the value, so a non-String entry
   * would throw ClassCastException on lookup. Keys match exactly and case counts. When
   * getErrorsAsString renders an error text, it appends ": " and the exception message, if there
   * is one, after the text.
   */
  static final Object[][] contents =
  {
    { "MAIN_TITLE",              "Database Vault Configuration Assistant" },
    { "MAIN_SELECT_OPTION",      "Select an Option" },
    { "MAIN_ACCESS_OPTION",      "Option selection page" },
    { "MAIN_ACCESS_CONNECT",     "Connection information page" },

    { "CONNECT_TITLE",               "Connection Information" },
    { "CONNECT_SYS_PASSWORD",        "SYS password:" },
    { "CONNECT_OWNER",               "Owner account:" },
    { "CONNECT_OWNER_PASSWORD",      "Owner account password:" },
    { "CONNECT_ACCTMGR",             "Account manager:" },
    { "CONNECT_ACCTMGR_PASSWORD",    "Account manager password:" },
    { "CONNECT_SERVICE",             "Service name or URL:" },

    { "CONNECT_MISSING_TITLE",          "Connection information incomplete" },
    { "CONNECT_INVALID_DATA",           "Connection information not valid" },
    { "CONNECT_MISSING_SYS_PASSWORD",   "Enter the SYS password" },
    { "CONNECT_MISSING_OWNER",          "Enter the owner account" },
    { "CONNECT_MISSING_OWNER_PASSWORD", "Enter the owner password" },
    { "CONNECT_MISSING_ACCTMGR",          "Enter the account manager" },
    { "CONNECT_MISSING_ACCTMGR_PASSWORD", "Enter the account manager password" },
    { "CONNECT_MISSING_SERVICE",          "Enter a service name or a connection URL" },

    { "OPTION_CREATE_LABEL",         "Database post-creation action" },
    { "OPTION_CREATE_DESC",          "This option completes the last steps of creating a Database Vault database" },

    { "OPTION_ENABLE_LABEL",         "Enable Database Vault protections" },
    { "OPTION_ENABLE_DESC",          "This option turns on the Database Vault access controls and the hardening of the database" },

    { "OPTION_DISABLE_LABEL",        "Disable Database Vault protections" },
    { "OPTION_DISABLE_DESC",         "This option turns off the Database Vault access controls and the hardening of the database. Use it with care, and only while installing database options or while patching or upgrading the Oracle software." },

    { "POST_CREATE_TITLE",           "Database post-creation status" },
    { "POST_CREATE_SUCCESS",         "The database post-creation processing completed successfully." },

    { "DVCA_ERROR",                  "DVCA user interface error" },

    { "POST_ENABLE_TITLE",           "Enable Database Vault status" },
    { "POST_ENABLE_SUCCESS",         "The Database Vault protections were enabled successfully." },

    { "POST_DISABLE_TITLE",          "Disable Database Vault status" },
    { "POST_DISABLE_SUCCESS",        "The Database Vault protections were disabled successfully." },

    { "DVCA_START",                  "DVCA started" },
    { "DVCA_STOP",                   "DVCA stopped" },
    { "TASK_START",                  "Running task" },

    { "USAGE_INSTRUCTIONS",          "DVCA usage:" },

    { "ERROR_PARAMETER",             "Missing or invalid arguments" },
    { "ERROR_INVALID_ACTION",        "Invalid action given" },
    { "ERROR_OWNER_CONN",            "Could not log in as the Database Vault owner." },
    { "ERROR_ACCTMGR_CONN",          "Could not log in as the Database Vault account manager." },
    { "ERROR_SYS_CONN",              "Could not log in to the SYS account." },
    { "ERROR_DVSYS_CONN",            "Could not log in to the DVSYS account." },
    { "ERROR_LOG_FILE",              "Could not create the given log file." },
    { "ERROR_DIR_ORACLE",            "The given ORACLE_HOME directory is not valid." },
    { "ERROR_DIR_DATA",              "The given data directory is not valid." },
    { "ERROR_INSTALL_GENERAL",       "Error during the post-installation processing" },
    { "ERROR_POST_CREATE_GENERAL",   "Error during the database post-creation processing" },
    { "ERROR_EXIT",                  "Leaving the Database Vault Configuration Assistant" },
    { "ERROR_TASK_GENERAL",          "Error while running the task" },
    { "ERROR_ENABLE_GENERAL",        "Error while enabling the Database Vault protections" },
    { "ERROR_DISABLE_GENERAL",       "Error while disabling the Database Vault protections" },
    { "ERROR_LISTENER_FILE_NOT_FOUND", "Listener file not found" },
    { "ERROR_LISTENER_GENERAL",      "Error while protecting the database listener" },
    { "ERROR_SQLNET_FILE_NOT_FOUND", "SQL*Net file not found" },
    { "ERROR_SQLNET_GENERAL",        "Error while protecting the SQL*Net configuration" },
    { "ERROR_HARDEN_PRIVILEGES",     "Error while hardening the privilege management" },
    { "ERROR_UNHARDEN_PRIVILEGES",   "Error while undoing the hardening of the privilege management" },
    { "ERROR_DVA_ORACLE_HOME",       "No Oracle home given for the deployment" },
    { "ERROR_DVA_SERVICE",           "No Oracle service name or JDBC URL given" },
    { "ERROR_DVA_JDBC",              "The Oracle JDBC URL is not valid" },
    { "ERROR_DVA_OC4J_HOME",         "The OC4J Oracle home is missing or not valid." },
    { "ERROR_DVA_INSTANCE_HOME",     "The OC4J instance Oracle home is missing or not valid." },
    { "ERROR_DVSYS_CHECK",           "Unexpected result while checking the DVSYS account" },
  };
}
