/*
 * Supplies Korean text for user-facing messages, mapping fixed keys such as MAIN_TITLE or
 * ERROR_SYS_CONN to display strings through the standard ResourceBundle mechanism. Callers never
 * name the class directly. ResourceBundle.getBundle picks it when the requested locale has
 * language ko and creates it through its implicit public no-argument constructor.
 * ListResourceBundle then asks getContents for the key/value table once per instance and builds a
 * lookup map from it. Each getString(key) call reads that map. If a key is absent here, any parent
 * bundle found for the base name is searched next, and if no bundle has the key, a
 * MissingResourceException is thrown.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * getBundle finds bundles by appending the locale suffix to the base name and instantiating the
 * matching class reflectively. The class name must therefore stay the base name plus _ko, and the
 * class must stay public with a usable no-argument constructor. Renaming it, or giving it only
 * constructors that take parameters, would stop getBundle from loading it for Korean lookups.
 */
public class DvcaMsg_ko extends ListResourceBundle {

  /**
   * This is the only hook ListResourceBundle needs, and it is called when the bundle's lookup map
   * is first built. Each row is read with element 0 cast to a String key and element 1 taken as
   * the value. A null in either position makes that load throw NullPointerException, and a
   * non-String key throws ClassCastException. If a key appears twice, the later row wins, because
   * rows are put into a map in table order.
   */
  public Object[][] getContents() {
      // Returns the shared static table itself rather than building a new one, so every instance
      // of the bundle reads the same rows. The class holds no other state.
      return contents;
  }

  static final Object[][] contents = {

    // Main
    {"MAIN_TITLE",                       "Database Vault Configuration Assistant"},
    {"MAIN_SELECT_OPTION",               "\uc635\uc158 \uc120\ud0dd"},   

    {"MAIN_ACCESS_OPTION",               "\uc120\ud0dd \uc635\uc158 \ud398\uc774\uc9c0"},
    {"MAIN_ACCESS_CONNECT",              "\uc811\uc18d \uc815\ubcf4 \ud398\uc774\uc9c0"}, 

    // Connection UI
    {"CONNECT_TITLE",                    "\uc811\uc18d \uc815\ubcf4"},
    {"CONNECT_SYS_PASSWORD",             "SYS \ube44\ubc00\ubc88\ud638:"},
    {"CONNECT_OWNER",                    "\uc18c\uc720\uc790 \uacc4\uc815:"},
    {"CONNECT_OWNER_PASSWORD",           "\uc18c\uc720\uc790 \uacc4\uc815 \ube44\ubc00\ubc88\ud638:"},
    {"CONNECT_ACCTMGR",                  "\uacc4\uc815 \uad00\ub9ac\uc790:"},
    {"CONNECT_ACCTMGR_PASSWORD",         "\uacc4\uc815 \uad00\ub9ac\uc790 \ube44\ubc00\ubc88\ud638:"},
    {"CONNECT_SERVICE",                  "\uc11c\ube44\uc2a4 \uc774\ub984 \ub610\ub294 URL:"},
    
    {"CONNECT_MISSING_TITLE",            "\ubd88\ucda9\ubd84\ud55c \uc811\uc18d \uc815\ubcf4"},
    {"CONNECT_INVALID_DATA",             "\ubd80\uc801\ud569\ud55c \uc811\uc18d \uc815\ubcf4"},
    {"CONNECT_MISSING_SYS_PASSWORD",     "SYS \ube44\ubc00\ubc88\ud638\ub97c \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624."},
    {"CONNECT_MISSING_OWNER",            "\uc18c\uc720\uc790 \uacc4\uc815\uc744 \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624."},
    {"CONNECT_MISSING_OWNER_PASSWORD",   "\uc18c\uc720\uc790 \ube44\ubc00\ubc88\ud638\ub97c \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624."},
    {"CONNECT_MISSING_ACCTMGR",          "\uacc4\uc815 \uad00\ub9ac\uc790\ub97c \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624."},
    {"CONNECT_MISSING_ACCTMGR_PASSWORD", "\uacc4\uc815 \uad00\ub9ac\uc790 \ube44\ubc00\ubc88\ud638\ub97c \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624."},
    {"CONNECT_MISSING_SERVICE",          "\uc811\uc18d \uc11c\ube44\uc2a4 \uc774\ub984 \ub610\ub294 URL\uc744 \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624."},

    // Options UI
    {"OPTION_CREATE_LABEL",  "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc0dd\uc131 \ud6c4 \uc791\uc5c5"},
    {"OPTION_CREATE_DESC",   "\uc774 \uc635\uc158\uc740 Database Vault \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc0dd\uc131 \ud504\ub85c\uc138\uc2a4\uc5d0 \ucd5c\uc885 \ub2e8\uacc4\ub97c \uc801\uc6a9\ud569\ub2c8\ub2e4."},
    
    {"OPTION_ENABLE_LABEL",  "Database Vault \ubcf4\ud638\ub97c \uc0ac\uc6a9\uc73c\ub85c \uc124\uc815"},
    {"OPTION_ENABLE_DESC",   "\uc774 \uc635\uc158\uc740 Database Vault \uc561\uc138\uc2a4 \uc81c\uc5b4 \ubc0f \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uac15\ud654\ub97c \ud65c\uc131\ud654\ud569\ub2c8\ub2e4."},
    
    {"OPTION_DISABLE_LABEL", "Database Vault \ubcf4\ud638\ub97c \uc0ac\uc6a9 \uc548\ud568\uc73c\ub85c \uc124\uc815"},
    {"OPTION_DISABLE_DESC",  "\uc774 \uc635\uc158\uc740 Database Vault \uc561\uc138\uc2a4 \uc81c\uc5b4 \ubc0f \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uac15\ud654\ub97c \uc0ac\uc6a9 \uc548\ud568\uc73c\ub85c \uc124\uc815\ud569\ub2c8\ub2e4. \uc774 \uc635\uc158\uc740 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc635\uc158\uc744 \uc124\uce58\ud558\uace0 Oracle \uc18c\ud504\ud2b8\uc6e8\uc5b4\ub97c \ud328\uce58\ud558\uac70\ub098 \uc5c5\uadf8\ub808\uc774\ub4dc\ud560 \ub54c\ub9cc \uc8fc\uc758\ud574\uc11c \uc0ac\uc6a9\ud574\uc57c \ud569\ub2c8\ub2e4."},
    
    // Post Creation UI    
    {"POST_CREATE_TITLE",        "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc0dd\uc131 \uc0ac\ud6c4 \ucc98\ub9ac \uc0c1\ud0dc"},
    {"POST_CREATE_SUCCESS",      "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc0dd\uc131 \uc0ac\ud6c4 \ucc98\ub9ac\uac00 \uc131\uacf5\uc801\uc73c\ub85c \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
    {"DVCA_ERROR",               "DVCA \uc0ac\uc6a9\uc790 \uc778\ud130\ud398\uc774\uc2a4 \uc624\ub958"},
    
    // Enable UI
    {"POST_ENABLE_TITLE",        "Database Vault\ub97c \uc0ac\uc6a9\uc73c\ub85c \uc124\uc815\ud55c \uc0c1\ud0dc"},
    {"POST_ENABLE_SUCCESS",      "Database Vault \ubcf4\ud638\ub97c \uc0ac\uc6a9\uc73c\ub85c \uc124\uc815 \ucc98\ub9ac\uac00 \uc131\uacf5\uc801\uc73c\ub85c \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
    
    // Disable UI
    {"POST_DISABLE_TITLE",       "Database Vault \uc0c1\ud0dc\ub97c \uc0ac\uc6a9 \uc548\ud568\uc73c\ub85c \uc124\uc815"},
    {"POST_DISABLE_SUCCESS",     "Database Vault \ubcf4\ud638\ub97c \uc0ac\uc6a9 \uc548\ud568\uc73c\ub85c \uc124\uc815 \ucc98\ub9ac\uac00 \uc131\uacf5\uc801\uc73c\ub85c \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
    
    // General Messages
    {"DVCA_START",                       "DVCA\uac00 \uc2dc\uc791\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
    {"DVCA_STOP",                        "DVCA\uac00 \uc815\uc9c0\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
    {"TASK_START",                       "\uc791\uc5c5\uc744 \uc2e4\ud589\ud558\ub294 \uc911\uc785\ub2c8\ub2e4."},

    {"USAGE_INSTRUCTIONS",               "DVCA \uc0ac\uc6a9\ubc95:" }, 

    // Error messages
    {"ERROR_PARAMETER",                  "\uc778\uc218\uac00 \ub204\ub77d\ub418\uc5c8\uac70\ub098 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." },
    {"ERROR_INVALID_ACTION",             "\ubd80\uc801\ud569\ud55c \uc791\uc5c5\uc774 \uc9c0\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
    {"ERROR_OWNER_CONN",                 "Database Vault \uc18c\uc720\uc790\ub85c \ub85c\uadf8\uc778\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
    {"ERROR_ACCTMGR_CONN",               "Database Vault \uacc4\uc815 \uad00\ub9ac\uc790\ub85c \ub85c\uadf8\uc778\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
    {"ERROR_SYS_CONN",                   "SYS \uacc4\uc815\uc5d0 \ub85c\uadf8\uc778\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
    {"ERROR_DVSYS_CONN",                 "DVSYS \uacc4\uc815\uc5d0 \ub85c\uadf8\uc778\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
    {"ERROR_LOG_FILE",                   "\uc9c0\uc815\ub41c \ub85c\uadf8 \ud30c\uc77c\uc744 \uc0dd\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
    {"ERROR_DIR_ORACLE",                 "\ubd80\uc801\ud569\ud55c ORACLE_HOME\uc774 \uc9c0\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
    {"ERROR_DIR_DATA",                   "\ubd80\uc801\ud569\ud55c \ub370\uc774\ud130 \ub514\ub809\ud1a0\ub9ac\uac00 \uc9c0\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
    {"ERROR_INSTALL_GENERAL",            "\uc124\uce58 \uc0ac\ud6c4 \ucc98\ub9ac \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." }, 
    {"ERROR_POST_CREATE_GENERAL",        "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc0dd\uc131 \uc0ac\ud6c4 \ucc98\ub9ac \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    {"ERROR_EXIT",                       "Database Vault Configuration Assistant\ub97c \uc885\ub8cc\ud558\ub294 \uc911\uc785\ub2c8\ub2e4." },
    {"ERROR_TASK_GENERAL",               "\uc791\uc5c5\uc744 \uc2e4\ud589\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    {"ERROR_ENABLE_GENERAL",             "Database Vault \ubcf4\ud638 \ucc98\ub9ac\ub97c \uc0ac\uc6a9\uc73c\ub85c \uc124\uc815\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    {"ERROR_DISABLE_GENERAL",            "Database Vault \ubcf4\ud638 \ube44\ud65c\uc131\ud654\ub97c \ucc98\ub9ac\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    {"ERROR_LISTENER_FILE_NOT_FOUND",    "\ub9ac\uc2a4\ub108 \ud30c\uc77c\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
    {"ERROR_LISTENER_GENERAL",           "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub9ac\uc2a4\ub108\ub97c \ubcf4\ud638\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    {"ERROR_SQLNET_FILE_NOT_FOUND",      "SQL*Net \ud30c\uc77c\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
    {"ERROR_SQLNET_GENERAL",             "SQL*Net \uad6c\uc131\uc744 \ubcf4\ud638\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    {"ERROR_HARDEN_PRIVILEGES",          "\uad8c\ud55c \uad00\ub9ac\ub97c \uac15\ud654\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    {"ERROR_UNHARDEN_PRIVILEGES",        "\uad8c\ud55c \uad00\ub9ac\uc758 \uac15\ud654\ub97c \ud574\uc81c\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    {"ERROR_DVA_ORACLE_HOME",            "\ubc30\uce58\ud560 Oracle \ud648\uc774 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." },
    {"ERROR_DVA_SERVICE",                "Oracle \uc11c\ube44\uc2a4 \uc774\ub984 \ub610\ub294 JDBC url\uc774 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." },
    {"ERROR_DVA_JDBC",                   "Oracle JDBC url\uc774 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." }, 
    {"ERROR_DVA_OC4J_HOME",              "Oracle OC4J \ud648\uc774 \ubd80\uc801\ud569\ud558\uac70\ub098 \ub204\ub77d\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
    {"ERROR_DVA_INSTANCE_HOME",          "Oracle OC4J \uc778\uc2a4\ud134\uc2a4 \ud648\uc774 \ubd80\uc801\ud569\ud558\uac70\ub098 \ub204\ub77d\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
    {"ERROR_DVSYS_CHECK",                "DVSYS \uacc4\uc815\uc5d0 \ub300\ud55c \uacb0\uacfc \uac80\uc0ac\uac00 \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." }
  };
}
