/*
 * Provides the French wording of the same Database Vault configuration assistant messages, so
 * screens and logs read in French when the requested locale's language is French. The "_fr" suffix
 * on the class name is what lets ResourceBundle.getBundle choose this bundle for such a locale. On
 * the first key lookup, the ListResourceBundle superclass calls getContents and copies every pair
 * into an internal map. Each later getString or getObject call is served from that map. Any key
 * this table lacks is resolved through the parent bundle, and only when no bundle in the chain has
 * it does the call throw MissingResourceException.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied here; key enumeration and single-key lookup are inherited from
 * ListResourceBundle and work off the map it builds from the returned array.
 */
public class DvcaMsg_fr extends ListResourceBundle
{
  /**
   * The superclass requires every row of the returned array to be a two-element pair with a String
   * key first; a row of another shape fails with an exception when the bundle first loads, not at
   * compile time.
   */
  public Object[][] getContents()
  {
    // Hands back the one static array on every call, without copying it, so writes into the result
    // reach the table shared across all instances.
    return contents;
  }

  /**
   * Static, package-private table of {key, French text} rows that are read in order, with a later
   * row winning if two rows share a key. Labels such as the password prompts end in a space
   * followed by a colon, which follows French spacing rules, so layout code that trims or appends
   * a colon affects only these texts. If a caller ever passes a text through MessageFormat, each
   * single apostrophe, as in "d'options", would be read as a quote mark and dropped. The non-ASCII
   * letters require the compiler's source encoding to match the file's encoding. The final
   * trailing comma does not create an extra row.
   */
  static final Object[][] contents =
  {
    { "MAIN_TITLE",              "Assistant Configuration de Database Vault" },
    { "MAIN_SELECT_OPTION",      "Sélectionner une option" },
    { "MAIN_ACCESS_OPTION",      "Pages d'options de sélection" },
    { "MAIN_ACCESS_CONNECT",     "Page d'informations de connexion" },

    { "CONNECT_TITLE",               "Informations de connexion" },
    { "CONNECT_SYS_PASSWORD",        "Mot de passe SYS :" },
    { "CONNECT_OWNER",               "Compte propriétaire :" },
    { "CONNECT_OWNER_PASSWORD",      "Mot de passe de compte propriétaire :" },
    { "CONNECT_ACCTMGR",             "Gestionnaire de comptes :" },
    { "CONNECT_ACCTMGR_PASSWORD",    "Mot de passe de gestionnaire de comptes :" },
    { "CONNECT_SERVICE",             "Nom de service ou URL :" },

    { "CONNECT_MISSING_TITLE",          "Informations de connexion insuffisantes" },
    { "CONNECT_INVALID_DATA",           "Informations de connexion non valides" },
    { "CONNECT_MISSING_SYS_PASSWORD",   "Indiquez le mot de passe SYS" },
    { "CONNECT_MISSING_OWNER",          "Indiquez le compte propriétaire" },
    { "CONNECT_MISSING_OWNER_PASSWORD", "Indiquez le mot de passe de propriétaire" },
    { "CONNECT_MISSING_ACCTMGR",          "Indiquez le gestionnaire de comptes" },
    { "CONNECT_MISSING_ACCTMGR_PASSWORD", "Indiquez le mot de passe de gestionnaire de comptes" },
    { "CONNECT_MISSING_SERVICE",          "Indiquez un nom de service ou une URL de connexion" },

    { "OPTION_CREATE_LABEL",         "Action de post-création de base de données" },
    { "OPTION_CREATE_DESC",          "Cette option applique les étapes finales au processus de création d'une base de données Database Vault" },

    { "OPTION_ENABLE_LABEL",         "Activer les protections Database Vault" },
    { "OPTION_ENABLE_DESC",          "Cette option active les contrôles d'accès Database Vault et le renforcement de la sécurité de la base de données" },

    { "OPTION_DISABLE_LABEL",        "Désactiver les protections Database Vault" },
    { "OPTION_DISABLE_DESC",         "Cette option désactive les contrôles d'accès Database Vault et le renforcement de la sécurité de la base de données. Elle doit être utilisée avec prudence et uniquement lors de l'installation des options de base de données et de l'application de patches ou de la mise à niveau du logiciel Oracle." },

    { "POST_CREATE_TITLE",           "Statut du traitement de post-création de base de données" },
    { "POST_CREATE_SUCCESS",         "Le traitement de post-création de base de données a réussi." },

    { "DVCA_ERROR",                  "Erreur de l'interface utilisateur DVCA" },

    { "POST_ENABLE_TITLE",           "Activer le statut de Database Vault" },
    { "POST_ENABLE_SUCCESS",         "L'activation du traitement des protections Database Vault a réussi." },

    { "POST_DISABLE_TITLE",          "Désactiver le statut de Database Vault" },
    { "POST_DISABLE_SUCCESS",        "La désactivation du traitement des protections Database Vault a réussi." },

    { "DVCA_START",                  "DVCA démarré" },
    { "DVCA_STOP",                   "DVCA arrêté" },
    { "TASK_START",                  "Exécution de la tâche" },

    { "USAGE_INSTRUCTIONS",          "Utilisation de DVCA :" },

    { "ERROR_PARAMETER",             "Arguments absents ou non valides" },
    { "ERROR_INVALID_ACTION",        "Action indiquée non valide" },
    { "ERROR_OWNER_CONN",            "Connexion impossible en tant que propriétaire Database Vault." },
    { "ERROR_ACCTMGR_CONN",          "Connexion impossible en tant que gestionnaire de comptes Database Vault." },
    { "ERROR_SYS_CONN",              "Connexion impossible au compte SYS." },
    { "ERROR_DVSYS_CONN",            "Connexion impossible au compte DVSYS." },
    { "ERROR_LOG_FILE",              "Création impossible du fichier journal indiqué." },
    { "ERROR_DIR_ORACLE",            "Répertoire d'origine ORACLE_HOME indiqué non valide." },
    { "ERROR_DIR_DATA",              "Répertoire de données indiqué non valide." },
    { "ERROR_INSTALL_GENERAL",       "Erreur lors du traitement de post-installation" },
    { "ERROR_POST_CREATE_GENERAL",   "Erreur lors du traitement de post-création de base de données" },
    { "ERROR_EXIT",                  "Sortie de l'assistant Configuration de Database Vault" },
    { "ERROR_TASK_GENERAL",          "Erreur lors de l'exécution de la tâche" },
    { "ERROR_ENABLE_GENERAL",        "Erreur lors de l'activation du traitement des protections Database Vault" },
    { "ERROR_DISABLE_GENERAL",       "Erreur lors de la déactivation du traitement des protections Database Vault" },
    { "ERROR_LISTENER_FILE_NOT_FOUND", "Fichier de processus d'écoute introuvable" },
    { "ERROR_LISTENER_GENERAL",      "Erreur lors de la protection du processus d'écoute de base de données" },
    { "ERROR_SQLNET_FILE_NOT_FOUND", "Fichier SQL*Net introuvable" },
    { "ERROR_SQLNET_GENERAL",        "Erreur lors de la protection de la configuration de SQL*Net" },
    { "ERROR_HARDEN_PRIVILEGES",     "Erreur lors du renforcement de sécurité de la gestion des privilèges" },
    { "ERROR_UNHARDEN_PRIVILEGES",   "Erreur lors de l'annualtion du renforcement de sécurité de la gestion des privilèges" },
    { "ERROR_DVA_ORACLE_HOME",       "Répertoire d'origine Oracle Home non indiqué pour le déploiement" },
    { "ERROR_DVA_SERVICE",           "Nom de service Oracle ou URL JDBC non indiqué" },
    { "ERROR_DVA_JDBC",              "URL JDBC Oracle non valide" },
    { "ERROR_DVA_OC4J_HOME",         "Répertoire d'origine Oracle Home OC4J non valide ou manquant." },
    { "ERROR_DVA_INSTANCE_HOME",       "Répertoire d'origine Oracle Home de l'instance OC4J non valide ou manquant." },
    { "ERROR_DVSYS_CHECK",           "Résultat non valide lors de la vérification du compte DVSYS" },
  };
}
