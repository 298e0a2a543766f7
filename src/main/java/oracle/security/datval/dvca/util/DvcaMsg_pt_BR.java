/*
 * Supplies Brazilian Portuguese text for the same message keys as the Korean bundle, again through
 * the standard ResourceBundle mechanism. getBundle reaches this class for a requested locale only
 * when that locale carries both language pt and country BR. The candidate names built from a plain
 * pt locale end in _pt, not _pt_BR, so they do not include this class. Once the class is loaded,
 * ListResourceBundle builds its lookup map from getContents, and getString(key) reads from that
 * map.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * The suffix _pt_BR encodes language and country in the form getBundle expects, so it must
 * correspond exactly to Locale("pt", "BR"). As with the Korean bundle, the class stays public and
 * relies on the implicit no-argument constructor so getBundle can create it reflectively.
 */
public class DvcaMsg_pt_BR extends ListResourceBundle {

  /**
   * Called by ListResourceBundle when its lookup map is first built. Each row is read as a String
   * key at index 0 and a value at index 1. A null in either position makes that load throw
   * NullPointerException, and a repeated key keeps the value from its later row.
   */
  public Object[][] getContents() {
      // Hands back the static table directly, so every instance shares the same rows.
      return contents;
  }

  static final Object[][] contents = {

      // Main
    {"MAIN_TITLE",                       "Assistente de Configura\u00e7\u00e3o do Database Vault"},
    {"MAIN_SELECT_OPTION",               "Selecionar Op\u00e7\u00e3o"},

    {"MAIN_ACCESS_OPTION",               "P\u00e1gina Op\u00e7\u00f5es de Sele\u00e7\u00e3o"},
    {"MAIN_ACCESS_CONNECT",              "P\u00e1gina Informa\u00e7\u00f5es de Conex\u00e3o"},

      // Connection UI
    {"CONNECT_TITLE",                    "Informa\u00e7\u00f5es de Conex\u00e3o"},
    {"CONNECT_SYS_PASSWORD",             "Senha SYS:"},
    {"CONNECT_OWNER",                    "Conta do Propriet\u00e1rio:"},
    {"CONNECT_OWNER_PASSWORD",           "Senha da Conta do Propriet\u00e1rio:"},
    {"CONNECT_ACCTMGR",                  "Gerenciador de Contas:"},
    {"CONNECT_ACCTMGR_PASSWORD",         "Senha do Gerenciador de Contas:"},
    {"CONNECT_SERVICE",                  "Nome do Servi\u00e7o ou URL:"},

    {"CONNECT_MISSING_TITLE",            "Informa\u00e7\u00f5es de Conex\u00e3o Insuficientes"},
    {"CONNECT_INVALID_DATA",             "Informa\u00e7\u00f5es de Conex\u00e3o Inv\u00e1lidas"},
    {"CONNECT_MISSING_SYS_PASSWORD",     "Especifique a senha SYS"},
    {"CONNECT_MISSING_OWNER",            "Especifique a Conta do Propriet\u00e1rio"},
    {"CONNECT_MISSING_OWNER_PASSWORD",   "Especifique a Senha do Propriet\u00e1rio"},
    {"CONNECT_MISSING_ACCTMGR",          "Especifique o Gerenciador de Contas"},
    {"CONNECT_MISSING_ACCTMGR_PASSWORD", "Especifique a Senha do Gerenciador de Contas"},
    {"CONNECT_MISSING_SERVICE",          "Especifique um Nome do Servi\u00e7o de conex\u00e3o ou o URL"},

      // Options UI
    {"OPTION_CREATE_LABEL",  "A\u00e7\u00e3o Ap\u00f3s Criar Banco de Dados"},
          {"OPTION_CREATE_DESC",   "Esta op\u00e7\u00e3o aplicar\u00e1 as etapas finais ao processo de cria\u00e7\u00e3o de um banco de dados do Database Vault"},

          {"OPTION_ENABLE_LABEL",  "Ativar Prote\u00e7\u00f5es do Database Vault"},
          {"OPTION_ENABLE_DESC",   "Esta op\u00e7\u00e3o ativar\u00e1 os controles de acesso ao Database Vault e as restri\u00e7\u00f5es a bancos de dados"},

          {"OPTION_DISABLE_LABEL", "Desativar Prote\u00e7\u00f5es do Database Vault"},
          {"OPTION_DISABLE_DESC",  "Esta op\u00e7\u00e3o desativar\u00e1 os controles de acesso ao Database Vault e as restri\u00e7\u00f5es a bancos de dados. Deve ser usada com cuidado e somente quando instalar as op\u00e7\u00f5es de bancos de dados, patches ou quando fizer upgrade do software Oracle."},

          // Post Creation UI
    {"POST_CREATE_TITLE",        "Status do Processamento do Banco de Dados Ap\u00f3s Cria\u00e7\u00e3o"},
          {"POST_CREATE_SUCCESS",      "Processamento de banco de dados ap\u00f3s cria\u00e7\u00e3o bem-sucedido."},
          {"DVCA_ERROR",               "Erro de interface do usu\u00e1rio DVCA"},

          // Enable UI
          {"POST_ENABLE_TITLE",        "Ativar Status do Database Vault"},
          {"POST_ENABLE_SUCCESS",      "Ativar processamento de prote\u00e7\u00f5es do Database Vault conclu\u00eddo com sucesso."},

          // Disable UI
          {"POST_DISABLE_TITLE",       "Desativar Status do Database Vault"},
          {"POST_DISABLE_SUCCESS",     "Desativar processamento de prote\u00e7\u00f5es do Database Vault conclu\u00eddo com sucesso."},

          // General Messages
          {"DVCA_START",                       "DVCA iniciado"},
          {"DVCA_STOP",                        "DVCA interrompido"},
          {"TASK_START",                       "Executando tarefa"},

    {"USAGE_INSTRUCTIONS",               "Uso do DVCA:" },

        // Error messages
          {"ERROR_PARAMETER",                  "Argumentos n\u00e3o encontrados ou inv\u00e1lidos" },
          {"ERROR_INVALID_ACTION",             "A\u00e7\u00e3o inv\u00e1lida especificada" },
          {"ERROR_OWNER_CONN",                 "N\u00e3o \u00e9 poss\u00edvel efetuar log-in como propriet\u00e1rio do Database Vault" },
          {"ERROR_ACCTMGR_CONN",               "N\u00e3o \u00e9 poss\u00edvel efetuar log-in como gerenciador de contas do Database Vault." },
          {"ERROR_SYS_CONN",                   "N\u00e3o \u00e9 poss\u00edvel efetuar log-in na conta SYS." },
          {"ERROR_DVSYS_CONN",                 "N\u00e3o \u00e9 poss\u00edvel efetuar log-in na conta DVSYS." },
          {"ERROR_LOG_FILE",                   "N\u00e3o \u00e9 poss\u00edvel criar arquivo de log especificado." },
          {"ERROR_DIR_ORACLE",                 "ORACLE_HOME inv\u00e1lido especificado." },
          {"ERROR_DIR_DATA",                   "Diret\u00f3rio de dados inv\u00e1lido especificado." },
          {"ERROR_INSTALL_GENERAL",            "Erro durante o processamento p\u00f3s-instala\u00e7\u00e3o" },
          {"ERROR_POST_CREATE_GENERAL",        "Erro durante o processamento ap\u00f3s a cria\u00e7\u00e3o do banco de dados" },
          {"ERROR_EXIT",                       "Saindo do Assistente de Configura\u00e7\u00e3o do Database Vault" },
          {"ERROR_TASK_GENERAL",               "Erro ao executar tarefa" },
          {"ERROR_ENABLE_GENERAL",             "Erro ao ativar o processamento de prote\u00e7\u00f5es do Database Vault" },
          {"ERROR_DISABLE_GENERAL",            "Erro ao desativar o processamento de prote\u00e7\u00f5es do Database Vault" },
          {"ERROR_LISTENER_FILE_NOT_FOUND",    "Arquivo de listener n\u00e3o encontrado" },
          {"ERROR_LISTENER_GENERAL",           "Erro ao proteger listener de banco de dados" },
          {"ERROR_SQLNET_FILE_NOT_FOUND",      "Arquivo SQL *Net n\u00e3o encontrado" },
          {"ERROR_SQLNET_GENERAL",             "Erro ao proteger configura\u00e7\u00e3o SQL*Net" },
          {"ERROR_HARDEN_PRIVILEGES",          "Erro ao restringir gerenciamento de privil\u00e9gios" },
          {"ERROR_UNHARDEN_PRIVILEGES",        "Erro ao cancelar restri\u00e7\u00e3o de gerenciamento de privil\u00e9gios" },
          {"ERROR_DVA_ORACLE_HOME",            "Oracle Home n\u00e3o especificado para implanta\u00e7\u00e3o" },
          {"ERROR_DVA_SERVICE",                "Nome do Oracle Service ou url do JDBC n\u00e3o especificado" },
          {"ERROR_DVA_JDBC",                   "Url do Oracle JDBC inv\u00e1lido" },
          {"ERROR_DVA_OC4J_HOME",              "Home do Oracle OC4J inv\u00e1lido ou n\u00e3o encontrado" },
          {"ERROR_DVA_INSTANCE_HOME",          "Home da inst\u00e2ncia do Oracle OC4J inv\u00e1lido ou n\u00e3o encontrado" },
          {"ERROR_DVSYS_CHECK",                "Resultado inv\u00e1lido ao verificar conta DVSYS" }
  };

}
