/*
 * Supplies the Spanish texts for the Database Vault configuration assistant as a locale-specific
 * resource bundle: window titles, connection-field labels, option descriptions, status messages
 * and error messages. ResourceBundle.getBundle picks this class for a Spanish locale because its
 * name carries the "_es" suffix after the base name. ListResourceBundle then calls getContents,
 * loads the key/value pairs into a lookup map, and answers getString calls from that map. Callers
 * look texts up by the upper-case keys on the left of each row. A key not found here is searched
 * for in the parent bundle chain before a MissingResourceException is thrown.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written; handleGetObject and
 * getKeys come from the superclass, which builds its map from the array on first lookup and keeps
 * that map for the life of this bundle instance.
 */
public class DvcaMsg_es extends ListResourceBundle
{
  /**
   * The superclass reads this method's result once, when it first fills its lookup map, so changes
   * made to the array after that point do not show up in getString results from an already loaded
   * bundle.
   */
  public Object[][] getContents()
  {
    // The static array is returned as is, not copied, so a caller that writes into it alters the
    // shared table seen by every instance of this class.
    return contents;
  }

  /**
   * Package-private static table; each row is a two-element array of a String key and its Spanish
   * text. A null key or value makes the superclass fail with NullPointerException when it loads
   * the table, and a repeated key keeps only the later row. The texts hold accented characters
   * written directly in the source, so the compiler's source encoding must match the file's
   * encoding or these texts will be garbled. None of the texts contains a placeholder such as {0}.
   * The trailing comma after the last row is legal in a Java array initializer and adds no
   * element.
   */
  static final Object[][] contents =
  {
    { "MAIN_TITLE",              "Asistente de Configuración de Database Vault" },
    { "MAIN_SELECT_OPTION",      "Seleccionar Opción" },
    { "MAIN_ACCESS_OPTION",      "Página de Opciones de Selección" },
    { "MAIN_ACCESS_CONNECT",     "Página de Información de Conexión" },

    { "CONNECT_TITLE",               "Información de Conexión" },
    { "CONNECT_SYS_PASSWORD",        "Contraseña SYS:" },
    { "CONNECT_OWNER",               "Cuenta de Propietario:" },
    { "CONNECT_OWNER_PASSWORD",      "Contraseña de Cuenta de Propietario:" },
    { "CONNECT_ACCTMGR",             "Gestor de Cuentas:" },
    { "CONNECT_ACCTMGR_PASSWORD",    "Contraseña de Gestor de Cuentas:" },
    { "CONNECT_SERVICE",             "Nombre del Sevicio o URL:" },

    { "CONNECT_MISSING_TITLE",          "Información de conexión insuficiente" },
    { "CONNECT_INVALID_DATA",           "Información de conexión no válida" },
    { "CONNECT_MISSING_SYS_PASSWORD",   "Especifique la contraseña SYS" },
    { "CONNECT_MISSING_OWNER",          "Especifique la cuenta del propietario" },
    { "CONNECT_MISSING_OWNER_PASSWORD", "Especifique la contraseña del propietario" },
    { "CONNECT_MISSING_ACCTMGR",          "Especifique el gestor de cuentas" },
    { "CONNECT_MISSING_ACCTMGR_PASSWORD", "Especifique la contraseña de gestor de cuentas" },
    { "CONNECT_MISSING_SERVICE",          "Especifique un nombre de servicio o URL de conexión" },

    { "OPTION_CREATE_LABEL",         "Acción de Base de Datos Posterior a la Creación" },
    { "OPTION_CREATE_DESC",          "Esta opción aplicará los pasos finales del proceso de creación de una base de datos de Database Vault" },

    { "OPTION_ENABLE_LABEL",         "Activar Protecciones de Database Vault" },
    { "OPTION_ENABLE_DESC",          "Esta opción activará los controles de acceso de Database Vault y el endurecimiento de la base de datos" },

    { "OPTION_DISABLE_LABEL",        "Desactivar Protecciones de Database Vault" },
    { "OPTION_DISABLE_DESC",         "Esta opción desactivará los controles de acceso de Database Vault y el endurecimiento de la base de datos. Esta opción se debe utilizar con cuidado sólo al instalar opciones de base de datos y parches o actualizaciones del software de Oracle." },

    { "POST_CREATE_TITLE",           "Estado de Procesamiento de Base de Datos Posterior a la Creación" },
    { "POST_CREATE_SUCCESS",         "El procesamiento de la base de datos posterior a la creación ha terminado correctamente." },

    { "DVCA_ERROR",                  "Error en interfaz de usuario de DVCA" },

    { "POST_ENABLE_TITLE",           "Activar Estado de Database Vault" },
    { "POST_ENABLE_SUCCESS",         "El procesamiento de activación de protecciones de Database Vault ha terminado correctamente." },

    { "POST_DISABLE_TITLE",          "Desactivar Estado de Database Vault" },
    { "POST_DISABLE_SUCCESS",        "El procesamiento de desactivación de protecciones de Database Vault ha terminado correctamente." },

    { "DVCA_START",                  "DVCA iniciado" },
    { "DVCA_STOP",                   "DVCA parado" },
    { "TASK_START",                  "Ejecutando tarea" },

    { "USAGE_INSTRUCTIONS",          "Uso de DVCA:" },

    { "ERROR_PARAMETER",             "Faltan argumentos o no son válidos" },
    { "ERROR_INVALID_ACTION",        "Acción no válida especificada" },
    { "ERROR_OWNER_CONN",            "No se puede conectar como propietario de Database Vault" },
    { "ERROR_ACCTMGR_CONN",          "No se puede conectar como gestor de cuentas de Database Vault." },
    { "ERROR_SYS_CONN",              "No se puede conectar a la cuenta SYS." },
    { "ERROR_DVSYS_CONN",            "No se puede conectar a la cuenta DVSYS." },
    { "ERROR_LOG_FILE",              "No se ha podido crear el archivo log especificado." },
    { "ERROR_DIR_ORACLE",            "ORACLE_HOME especificado no válido." },
    { "ERROR_DIR_DATA",              "El directorio de datos especificado no es válido." },
    { "ERROR_INSTALL_GENERAL",       "Error durante el procesamiento posterior a la instalación" },
    { "ERROR_POST_CREATE_GENERAL",   "Error durante el procesamiento de creación posterior a la base de datos" },
    { "ERROR_EXIT",                  "Saliendo del Asistente de Configuración de Database Vault" },
    { "ERROR_TASK_GENERAL",          "Error al ejecutar la tarea" },
    { "ERROR_ENABLE_GENERAL",        "Error al activar el procesamiento de protecciones de Database Vault" },
    { "ERROR_DISABLE_GENERAL",       "Error al desactivar el procesamiento de protecciones de Database Vault" },
    { "ERROR_LISTENER_FILE_NOT_FOUND", "No se ha encontrado el archivo de listener" },
    { "ERROR_LISTENER_GENERAL",      "Error al proteger el listener de la base de datos" },
    { "ERROR_SQLNET_FILE_NOT_FOUND", "No se ha encontrado el archivo SQL*Net" },
    { "ERROR_SQLNET_GENERAL",        "Error al proteger la configuración de SQL*Net" },
    { "ERROR_HARDEN_PRIVILEGES",     "Error al endurecer la gestión de privilegios" },
    { "ERROR_UNHARDEN_PRIVILEGES",   "Error al anular el endurecimiento de la gestión de privilegios" },
    { "ERROR_DVA_ORACLE_HOME",       "No se ha especificado el directorio raíz de Oracle para el despliegue" },
    { "ERROR_DVA_SERVICE",           "No se ha especificado la dirección URL de JDBC o el nombre de servicio de Oracle" },
    { "ERROR_DVA_JDBC",              "La dirección URL de Oracle JDBC no es válida" },
    { "ERROR_DVA_OC4J_HOME",         "Falta el directorio raíz de Oracle OC4J o no es válido" },
    { "ERROR_DVA_INSTANCE_HOME",     "Falta el directorio raíz de la instancia de Oracle OC4J o no es válido" },
    { "ERROR_DVSYS_CHECK",           "La comprobación de resultado para la cuenta DVSYS no es válido" },
  };
}
