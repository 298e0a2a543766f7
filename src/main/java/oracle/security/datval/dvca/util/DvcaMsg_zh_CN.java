/*
 * Supplies the simplified-Chinese message texts of the configuration assistant as a
 * ListResourceBundle. ResourceBundle.getBundle picks this class by its _zh_CN suffix when the
 * requested locale matches. It calls getContents once to build its key-to-value table and then
 * answers getString or getObject with the value stored under the key asked for. A key missing here
 * is looked up in whatever parent bundle the loader chains on, and a miss everywhere ends in
 * MissingResourceException.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * Keeps no state of its own beyond the static table. The superclass owns the lookup map built from
 * that table, and ResourceBundle caches the loaded instance, so one object usually serves every
 * lookup for this locale.
 */
public class DvcaMsg_zh_CN extends ListResourceBundle
{

	/**
	 * Returns the same static array on every call, not a new copy. ListResourceBundle reads it
	 * only when it first needs a key and keeps its own map afterwards. Rows changed after that
	 * point therefore do not reach a bundle that is already loaded.
	 */
	@Override
	public Object[][] getContents() {
		// Never null here, because the static final table is assigned during class initialization,
		// before any instance method can run.
		return contents;
	}

	static final Object[][] contents =
	{{"MAIN_TITLE", "Database Vault Configuration Assistant"},

	 {"MAIN_SELECT_OPTION", "\u9009\u62e9\u9009\u9879"},
	 {"MAIN_ACCESS_OPTION", "\u201c\u9009\u62e9\u9009\u9879\u201d\u9875"},
	 {"MAIN_ACCESS_CONNECT", "\u201c\u8fde\u63a5\u4fe1\u606f\u201d\u9875"},

	 {"CONNECT_TITLE", "\u8fde\u63a5\u4fe1\u606f"},
	 {"CONNECT_SYS_PASSWORD", "SYS \u53e3\u4ee4:"},
	 {"CONNECT_OWNER", "\u6240\u6709\u8005\u5e10\u6237:"},
	 {"CONNECT_OWNER_PASSWORD", "\u6240\u6709\u8005\u5e10\u6237\u53e3\u4ee4:"},
	 {"CONNECT_ACCTMGR", "\u5e10\u6237\u7ba1\u7406\u5458:"},
	 {"CONNECT_ACCTMGR_PASSWORD", "\u5e10\u6237\u7ba1\u7406\u5458\u53e3\u4ee4:"},
	 {"CONNECT_SERVICE", "\u670d\u52a1\u540d\u6216 URL:"},
	 {"CONNECT_MISSING_TITLE", "\u8fde\u63a5\u4fe1\u606f\u4e0d\u8db3"},
	 {"CONNECT_INVALID_DATA", "\u8fde\u63a5\u4fe1\u606f\u65e0\u6548"},
	 {"CONNECT_MISSING_SYS_PASSWORD", "\u8bf7\u6307\u5b9a SYS \u53e3\u4ee4"},
	 {"CONNECT_MISSING_OWNER", "\u8bf7\u6307\u5b9a\u6240\u6709\u8005\u5e10\u6237"},
	 {"CONNECT_MISSING_OWNER_PASSWORD", "\u8bf7\u6307\u5b9a\u6240\u6709\u8005\u53e3\u4ee4"},
	 {"CONNECT_MISSING_ACCTMGR", "\u8bf7\u6307\u5b9a\u5e10\u6237\u7ba1\u7406\u5458"},
	 {"CONNECT_MISSING_ACCTMGR_PASSWORD", "\u8bf7\u6307\u5b9a\u5e10\u6237\u7ba1\u7406\u5458\u53e3\u4ee4"},
	 {"CONNECT_MISSING_SERVICE", "\u8bf7\u6307\u5b9a\u8fde\u63a5\u670d\u52a1\u540d\u6216 URL"},

	 {"OPTION_CREATE_LABEL", "\u521b\u5efa\u6570\u636e\u5e93\u540e\u64cd\u4f5c"},
	 {"OPTION_CREATE_DESC", "\u6b64\u9009\u9879\u5c06\u5bf9\u521b\u5efa Database Vault \u6570\u636e\u5e93\u7684\u8fc7\u7a0b\u5e94\u7528\u6700\u540e\u7684\u6b65\u9aa4"},
	 {"OPTION_ENABLE_LABEL", "\u542f\u7528 Database Vault \u4fdd\u62a4"},
	 {"OPTION_ENABLE_DESC", "\u6b64\u9009\u9879\u5c06\u542f\u7528 Database Vault \u8bbf\u95ee\u63a7\u5236\u548c\u6570\u636e\u5e93\u786c\u5316 "},
	 {"OPTION_DISABLE_LABEL", "\u7981\u7528 Database Vault \u4fdd\u62a4"},
	 {"OPTION_DISABLE_DESC", "\u6b64\u9009\u9879\u5c06\u7981\u7528 Database Vault \u8bbf\u95ee\u63a7\u5236\u548c\u6570\u636e\u5e93\u786c\u5316\u3002" +
	 								 "\u4f7f\u7528\u6b64\u9009\u9879\u5e94\u5c0f\u5fc3\u8c28\u614e; \u4ec5\u5f53\u5b89\u88c5\u6570\u636e\u5e93\u9009\u4ef6, \u5bf9 Oracle \u8f6f\u4ef6\u6253\u8865\u4e01\u6216\u5347\u7ea7\u65f6, \u624d\u5e94\u4f7f\u7528\u6b64\u9009\u9879\u3002"},
	 {"POST_CREATE_TITLE", "\u521b\u5efa\u6570\u636e\u5e93\u540e\u5904\u7406\u72b6\u6001"},
	 {"POST_CREATE_SUCCESS", "\u521b\u5efa\u6570\u636e\u5e93\u540e\u5904\u7406\u64cd\u4f5c\u5df2\u6210\u529f\u5b8c\u6210\u3002"},

	 {"DVCA_ERROR", "DVCA \u7528\u6237\u754c\u9762\u9519\u8bef"},

	 {"POST_ENABLE_TITLE", "\u542f\u7528 Database Vault \u72b6\u6001"},
	 {"POST_ENABLE_SUCCESS", "\u542f\u7528 Database Vault \u4fdd\u62a4\u5904\u7406\u5df2\u6210\u529f\u5b8c\u6210\u3002"},
	 {"POST_DISABLE_TITLE", "\u7981\u7528 Database Vault \u72b6\u6001"},
	 {"POST_DISABLE_SUCCESS", "\u7981\u7528 Database Vault \u4fdd\u62a4\u5904\u7406\u5df2\u6210\u529f\u5b8c\u6210\u3002"},

     {"DVCA_START", "DVCA \u5df2\u542f\u52a8"},
     {"DVCA_STOP", "DVCA \u5df2\u505c\u6b62"},
     {"TASK_START", "\u6267\u884c\u4efb\u52a1"},

     {"USAGE_INSTRUCTIONS", "DVCA \u4f7f\u7528\u60c5\u51b5:"},
     {"ERROR_PARAMETER", "\u53c2\u6570\u7f3a\u5931\u6216\u65e0\u6548"},
     {"ERROR_INVALID_ACTION", "\u6307\u5b9a\u7684\u64cd\u4f5c\u65e0\u6548"},
     {"ERROR_OWNER_CONN", "\u65e0\u6cd5\u4ee5 Database Vault \u6240\u6709\u8005\u7684\u8eab\u4efd\u767b\u5f55"},
     {"ERROR_ACCTMGR_CONN", "\u65e0\u6cd5\u4ee5 Database Vault \u5e10\u6237\u7ba1\u7406\u5458\u7684\u8eab\u4efd\u767b\u5f55\u3002"},
     {"ERROR_SYS_CONN", "\u65e0\u6cd5\u767b\u5f55\u5230 SYS \u5e10\u6237\u3002"},
     {"ERROR_DVSYS_CONN", "\u65e0\u6cd5\u767b\u5f55\u5230 DVSYS \u5e10\u6237\u3002"},
     {"ERROR_LOG_FILE", "\u65e0\u6cd5\u521b\u5efa\u6307\u5b9a\u7684\u65e5\u5fd7\u6587\u4ef6\u3002"},
     {"ERROR_DIR_ORACLE", "\u6307\u5b9a\u7684 ORACLE_HOME \u65e0\u6548\u3002"},
     {"ERROR_DIR_DATA", "\u6307\u5b9a\u7684\u6570\u636e\u76ee\u5f55\u65e0\u6548\u3002"},
     {"ERROR_INSTALL_GENERAL", "\u5b89\u88c5\u540e\u5904\u7406\u671f\u95f4\u51fa\u9519"},
     {"ERROR_POST_CREATE_GENERAL", "\u6570\u636e\u5e93\u521b\u5efa\u540e\u5904\u7406\u671f\u95f4\u51fa\u9519"},
     {"ERROR_EXIT", "\u9000\u51fa Database Vault Configuration Assistant"},
     {"ERROR_TASK_GENERAL", "\u6267\u884c\u4efb\u52a1\u65f6\u51fa\u9519"},
     {"ERROR_ENABLE_GENERAL", "\u542f\u7528 Database Vault \u4fdd\u62a4\u5904\u7406\u65f6\u51fa\u9519"},
     {"ERROR_DISABLE_GENERAL", "\u7981\u7528 Database Vault \u4fdd\u62a4\u5904\u7406\u65f6\u51fa\u9519"},
     {"ERROR_LISTENER_FILE_NOT_FOUND", "\u672a\u627e\u5230\u76d1\u542c\u7a0b\u5e8f\u6587\u4ef6"},
     {"ERROR_LISTENER_GENERAL", "\u4fdd\u62a4\u6570\u636e\u5e93\u76d1\u542c\u7a0b\u5e8f\u65f6\u51fa\u9519"},
     {"ERROR_SQLNET_FILE_NOT_FOUND", "\u672a\u627e\u5230 SQL*Net \u6587\u4ef6"},
     {"ERROR_SQLNET_GENERAL", "\u4fdd\u62a4 SQL*Net \u914d\u7f6e\u65f6\u51fa\u9519"},
     {"ERROR_HARDEN_PRIVILEGES", "\u786c\u5316\u6743\u9650\u7ba1\u7406\u65f6\u51fa\u9519"},
     {"ERROR_UNHARDEN_PRIVILEGES", "\u53d6\u6d88\u786c\u5316\u6743\u9650\u7ba1\u7406\u65f6\u51fa\u9519"},
     {"ERROR_DVA_ORACLE_HOME", "\u672a\u6307\u5b9a\u8981\u90e8\u7f72\u7684 Oracle \u4e3b\u76ee\u5f55"},
     {"ERROR_DVA_SERVICE", "\u672a\u6307\u5b9a Oracle \u670d\u52a1\u540d\u6216 JDBC URL"},
     {"ERROR_DVA_JDBC", "Oracle JDBC URL \u65e0\u6548"},
     {"ERROR_DVA_OC4J_HOME", "Oracle OC4J \u4e3b\u76ee\u5f55\u65e0\u6548\u6216\u7f3a\u5931"},
     {"ERROR_DVA_INSTANCE_HOME", "Oracle OC4J \u5b9e\u4f8b\u4e3b\u76ee\u5f55\u65e0\u6548\u6216\u7f3a\u5931"},
     {"ERROR_DVSYS_CHECK", "\u68c0\u67e5 DVSYS \u5e10\u6237\u7684\u7ed3\u679c\u65e0\u6548"},
	};

}
