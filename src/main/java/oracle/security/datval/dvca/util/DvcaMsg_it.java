/*
 * Holds the Italian messages for the Database Vault configuration assistant: page titles, labels
 * for the SYS, owner, account manager and service fields, descriptions of the create, enable and
 * disable options, and the error texts shown when a step fails. ResourceBundle.getBundle selects
 * it for an Italian locale through the "_it" suffix in its class name. The inherited
 * ListResourceBundle logic turns the array from getContents into a map the first time a key is
 * requested, and it serves all later lookups from that map. Keys missing here fall back to the
 * parent bundle, and a MissingResourceException is thrown only when none of them has the key.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle keeps this class to a data table plus one accessor; the superclass
 * supplies lookup, key listing and the lazily built map.
 */
public class DvcaMsg_it extends ListResourceBundle
{
  /**
   * Called by the superclass when it first needs the table, not on every lookup, so replacing
   * elements of the array after the first lookup does not change the texts already loaded into the
   * map.
   */
  public Object[][] getContents()
  {
    // The field itself is returned, so all callers share and can modify the same array object.
    return contents;
  }

  /**
   * Package-private static array of {key, Italian text} pairs; keys must be non-null Strings and
   * texts non-null, or the first lookup throws NullPointerException, and a duplicated key keeps
   * only its later row. Several texts contain apostrophes, such as "dell'Account", which
   * MessageFormat would treat as quote marks if a caller formatted them, while plain getString
   * returns them unchanged. Accented letters such as the one in "eseguirà" are written directly,
   * so the build must compile the file with a matching source encoding. Keys must be spelled
   * exactly as the code that looks them up spells them. The comma after the last row is permitted
   * by Java syntax and adds nothing.
   */
  static final Object[][] contents =
  {
    { "MAIN_TITLE",              "Assistente alla configurazione di Database Vault" },
    { "MAIN_SELECT_OPTION",      "Seleziona opzione" },
    { "MAIN_ACCESS_OPTION",      "Pagina opzioni di selezione" },
    { "MAIN_ACCESS_CONNECT",     "Pagina informazioni sulla connessione" },

    { "CONNECT_TITLE",               "Informazioni connessione" },
    { "CONNECT_SYS_PASSWORD",        "Password SYS:" },
    { "CONNECT_OWNER",               "Account proprietario:" },
    { "CONNECT_OWNER_PASSWORD",      "Password account proprietario:" },
    { "CONNECT_ACCTMGR",             "Account Manager:" },
    { "CONNECT_ACCTMGR_PASSWORD",    "Password Account Manager:" },
    { "CONNECT_SERVICE",             "Nome servizio o URL:" },

    { "CONNECT_MISSING_TITLE",          "Informazioni sulla connessione insufficienti" },
    { "CONNECT_INVALID_DATA",           "Informazioni sulla connessione non valide" },
    { "CONNECT_MISSING_SYS_PASSWORD",    "Specificare la password SYS" },
    { "CONNECT_MISSING_OWNER",          "Specificare l'account del proprietario" },
    { "CONNECT_MISSING_OWNER_PASSWORD", "Specificare la password del proprietario" },
    { "CONNECT_MISSING_ACCTMGR",          "Specificare l'Account Manager" },
    { "CONNECT_MISSING_ACCTMGR_PASSWORD", "Specificare la password dell'Account Manager" },
    { "CONNECT_MISSING_SERVICE",          "Specificare un nome del servizio di connessione o un URL" },

    { "OPTION_CREATE_LABEL",         "Azione di database post-creazione" },
    { "OPTION_CREATE_DESC",          "Questa azione eseguirà i passi finali del processo di creazione di un database di Database Vault" },

    { "OPTION_ENABLE_LABEL",         "Abilita protezioni Database Vault" },
    { "OPTION_ENABLE_DESC",          "Questa opzione abiliterà i controlli di accesso di Database Vault e il potenziamento del database" },

    { "OPTION_DISABLE_LABEL",        "Disabilita protezioni di Database Vault" },
    { "OPTION_DISABLE_DESC",         "Questa opzione disabiliterà i controlli di accesso di Database Vault e il potenziamento del database. Si consiglia di utilizzare questa opzione con attenzione e solo in caso di installazione di opzioni di database e l'esecuzione di patch o aggiornamenti del software Oracle." },

    { "POST_CREATE_TITLE",           "Stato di elaborazione database post-creazione" },
    { "POST_CREATE_SUCCESS",         "Elaborazione del database post-creazione completata." },

    { "DVCA_ERROR",                  "Errore dell'interfaccia utente DVCA" },

    { "POST_ENABLE_TITLE",           "Abilita stato di Database Vault" },
    { "POST_ENABLE_SUCCESS",         "Abilitazione dell'elaborazione delle protezioni di Database Vault completata." },

    { "POST_DISABLE_TITLE",          "Disabilita stato di Database Vault" },
    { "POST_DISABLE_SUCCESS",        "Disabilitazione dell'elaborazione delle protezioni di Database Vault completata." },

    { "DVCA_START",                  "DVCA avviata" },
    { "DVCA_STOP",                   "DVCA arrestata" },
    { "TASK_START",                  "Esecuzione del task" },

    { "USAGE_INSTRUCTIONS",          "Uso di DVCA:" },

    { "ERROR_PARAMETER",             "Argomenti mancanti o non validi" },
    { "ERROR_INVALID_ACTION",        "Specificata azione non valida" },
    { "ERROR_OWNER_CONN",            "Impossibile eseguire il login come proprietario di Database Vault" },
    { "ERROR_ACCTMGR_CONN",          "Impossibile eseguire il login come Account Manager di Database Vault." },
    { "ERROR_SYS_CONN",              "Impossibile eseguire il login all'account SYS." },
    { "ERROR_DVSYS_CONN",            "Impossibile eseguire il login all'account DVSYS." },
    { "ERROR_LOG_FILE",              "Impossibile creare il file di log specificato." },
    { "ERROR_DIR_ORACLE",            "Specificata ORACLE_HOME non valido." },
    { "ERROR_DIR_DATA",              "Specificata directory di dati non valida." },
    { "ERROR_INSTALL_GENERAL",       "Errore durante l'elaborazione post-installazione" },
    { "ERROR_POST_CREATE_GENERAL",   "Errore durante l'elaborazione della post-creazione del database" },
    { "ERROR_EXIT",                  "Uscita dall'Assistente alla configurazione di Database Vault" },
    { "ERROR_TASK_GENERAL",          "Errore durante l'esecuzione del task" },
    { "ERROR_ENABLE_GENERAL",        "Errore durante l'abilitazione dell'elaborazione delle protezioni di Database Vault" },
    { "ERROR_DISABLE_GENERAL",       "Errore durante la disabilitazione dell'elaborazione delle protezioni di Database Vault" },
    { "ERROR_LISTENER_FILE_NOT_FOUND", "File listener non trovato" },
    { "ERROR_LISTENER_GENERAL",      "Errore durante la protezione del listener del database" },
    { "ERROR_SQLNET_FILE_NOT_FOUND", "File di SQL*Net non trovato" },
    { "ERROR_SQLNET_GENERAL",        "Errore durante la protezione della configurazione di SQL*Net" },
    { "ERROR_HARDEN_PRIVILEGES",     "Errore durante il potenziamento della gestione dei privilegi" },
    { "ERROR_UNHARDEN_PRIVILEGES",   "Errore durante l'annullamento del potenziamento della gestione dei privilegi" },
    { "ERROR_DVA_ORACLE_HOME",       "Oracle home non specificata per la distribuzione" },
    { "ERROR_DVA_SERVICE",           "Nome del servizio Oracle o URL JDBC non specificato" },
    { "ERROR_DVA_JDBC",              "URL Oracle JDBC non valido" },
    { "ERROR_DVA_OC4J_HOME",         "Home Oracle OC4J mancante o non valida" },
    { "ERROR_DVA_INSTANCE_HOME",       "Home dell'istanza di Oracle OC4J mancante o non valida" },
    { "ERROR_DVSYS_CHECK",           "Risultato non valido del controllo dell'account DVSYS" },
  };
}
