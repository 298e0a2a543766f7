/*
 * Supplies the traditional-Chinese message texts of the configuration assistant as a
 * ListResourceBundle. It holds the same keys in the same order as the simplified-Chinese bundle,
 * and only the values differ. ResourceBundle.getBundle selects it by the _zh_TW suffix and builds
 * its lookup map from getContents on first use. A key absent here is then sought in the chained
 * parents, zh and then the base name. It is never sought in the zh_CN class, because a sibling
 * locale is not on that search path.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * Has no fields of its own, so every instance answers from the one static table. Which texts
 * appear depends only on the locale passed to getBundle, not on anything set on this object.
 */
public class DvcaMsg_zh_TW extends ListResourceBundle
{

	/**
	 * Hands back the shared static array itself each time. ListResourceBundle copies its rows into
	 * a private map the first time a key is requested. Later changes to the array's contents are
	 * not seen by a bundle that has already been loaded.
	 */
	@Override
	public Object[][] getContents() {
		// The field is static final and is set during class initialization, so it is already
		// filled when this runs.
		return contents;
	}

	static final Object[][] contents =
	{{"MAIN_TITLE", "Database Vault \u7d44\u614b\u8f14\u52a9\u7a0b\u5f0f"},

	 {"MAIN_SELECT_OPTION", "\u9078\u53d6\u9078\u9805"},
	 {"MAIN_ACCESS_OPTION", "\u9078\u53d6\u9078\u9805\u9801\u9762"},
	 {"MAIN_ACCESS_CONNECT", "\u9023\u7dda\u8cc7\u8a0a\u9801\u9762"},

	 {"CONNECT_TITLE", "\u9023\u7dda\u8cc7\u8a0a"},
	 {"CONNECT_SYS_PASSWORD", "SYS \u5bc6\u78bc:"},
	 {"CONNECT_OWNER", "\u64c1\u6709\u8005\u5e33\u6236:"},
	 {"CONNECT_OWNER_PASSWORD", "\u64c1\u6709\u8005\u5e33\u6236\u5bc6\u78bc:"},
	 {"CONNECT_ACCTMGR", "\u5e33\u6236\u7ba1\u7406\u54e1:"},
	 {"CONNECT_ACCTMGR_PASSWORD", "\u5e33\u6236\u7ba1\u7406\u54e1\u5bc6\u78bc:"},
	 {"CONNECT_SERVICE", "\u670d\u52d9\u540d\u7a31\u6216 URL:"},
	 {"CONNECT_MISSING_TITLE", "\u9023\u7dda\u8cc7\u8a0a\u4e0d\u8db3"},
	 {"CONNECT_INVALID_DATA", "\u7121\u6548\u7684\u9023\u7dda\u8cc7\u8a0a"},
	 {"CONNECT_MISSING_SYS_PASSWORD", "\u8acb\u6307\u5b9a SYS \u5bc6\u78bc"},
	 {"CONNECT_MISSING_OWNER", "\u8acb\u6307\u5b9a\u300c\u64c1\u6709\u8005\u5e33\u6236\u300d"},
	 {"CONNECT_MISSING_OWNER_PASSWORD", "\u8acb\u6307\u5b9a\u300c\u64c1\u6709\u8005\u5bc6\u78bc\u300d"},
	 {"CONNECT_MISSING_ACCTMGR", "\u8acb\u6307\u5b9a\u300c\u5e33\u6236\u7ba1\u7406\u54e1\u300d"},
	 {"CONNECT_MISSING_ACCTMGR_PASSWORD", "\u8acb\u6307\u5b9a\u300c\u5e33\u6236\u7ba1\u7406\u54e1\u5bc6\u78bc\u300d"},
	 {"CONNECT_MISSING_SERVICE", "\u8acb\u6307\u5b9a\u9023\u7dda\u300c\u670d\u52d9\u540d\u7a31\u300d\u6216 URL"},

	 {"OPTION_CREATE_LABEL", "\u5efa\u7acb\u8cc7\u6599\u5eab\u5f8c\u7e8c\u52d5\u4f5c"},
	 {"OPTION_CREATE_DESC", "\u6b64\u9078\u9805\u6703\u5c07\u6700\u5f8c\u7684\u6b65\u9a5f\u5957\u7528\u5230\u5efa\u7acb Database Vault \u8cc7\u6599\u5eab\u7684\u7a0b\u5e8f"},
	 {"OPTION_ENABLE_LABEL", "\u555f\u7528 Database Vault \u4fdd\u8b77"},
	 {"OPTION_ENABLE_DESC", "\u6b64\u9078\u9805\u6703\u555f\u7528 Database Vault \u5b58\u53d6\u63a7\u5236\u9805\u548c\u8cc7\u6599\u5eab\u5f37\u5316\u529f\u80fd"},
	 {"OPTION_DISABLE_LABEL", "\u505c\u7528 Database Vault \u4fdd\u8b77"},
	 {"OPTION_DISABLE_DESC", "\u6b64\u9078\u9805\u6703\u505c\u7528 Database Vault \u5b58\u53d6\u63a7\u5236\u9805\u548c\u8cc7\u6599\u5eab\u5f37\u5316\u529f\u80fd. " +
	     							"\u6b64\u9078\u9805\u53ea\u9069\u7528\u65bc\u5b89\u88dd\u8cc7\u6599\u5eab\u9078\u9805\u4ee5\u53ca\u4fee\u6b63\u6216\u66f4\u65b0 Oracle \u8edf\u9ad4\u6642."},

	 {"POST_CREATE_TITLE", "\u5efa\u7acb\u8cc7\u6599\u5eab\u5f8c\u7e8c\u8655\u7406\u72c0\u614b"},
	 {"POST_CREATE_SUCCESS", "\u5df2\u9806\u5229\u5b8c\u6210\u5efa\u7acb\u8cc7\u6599\u5eab\u7684\u5f8c\u7e8c\u8655\u7406."},

	 {"DVCA_ERROR", "DVCA \u4f7f\u7528\u8005\u4ecb\u9762\u932f\u8aa4"},

	 {"POST_ENABLE_TITLE", "\u555f\u7528 Database Vault \u72c0\u614b"},
	 {"POST_ENABLE_SUCCESS", "\u5df2\u9806\u5229\u5b8c\u6210\u555f\u7528 Database Vault \u4fdd\u8b77\u8655\u7406."},
	 {"POST_DISABLE_TITLE", "\u505c\u7528 Database Vault \u72c0\u614b"},
	 {"POST_DISABLE_SUCCESS", "\u5df2\u9806\u5229\u5b8c\u6210\u505c\u7528 Database Vault \u4fdd\u8b77\u8655\u7406."},

     {"DVCA_START", "\u5df2\u555f\u52d5 DVCA"},
     {"DVCA_STOP", "\u5df2\u505c\u6b62 DVCA"},
     {"TASK_START", "\u6b63\u5728\u57f7\u884c\u5de5\u4f5c"},

     {"USAGE_INSTRUCTIONS", "DVCA \u4f7f\u7528\u72c0\u6cc1:"},
     {"ERROR_PARAMETER", "\u907a\u6f0f\u5f15\u6578\u6216\u7121\u6548\u7684\u5f15\u6578"},
     {"ERROR_INVALID_ACTION", "\u6307\u5b9a\u7684\u52d5\u4f5c\u7121\u6548"},
     {"ERROR_OWNER_CONN", "\u7121\u6cd5\u4ee5 Database Vault \u64c1\u6709\u8005\u8eab\u5206\u767b\u5165"},
     {"ERROR_ACCTMGR_CONN", "\u7121\u6cd5\u767b\u5165\u70ba Database Vault \u5e33\u6236\u7ba1\u7406\u54e1."},
     {"ERROR_SYS_CONN", "\u7121\u6cd5\u767b\u5165 SYS \u5e33\u6236."},
     {"ERROR_DVSYS_CONN", "\u7121\u6cd5\u767b\u5165 DVSYS \u5e33\u6236."},
     {"ERROR_LOG_FILE", "\u7121\u6cd5\u5efa\u7acb\u6307\u5b9a\u7684\u65e5\u8a8c\u6a94."},
     {"ERROR_DIR_ORACLE", "\u6307\u5b9a\u7684 ORACLE_HOME \u7121\u6548."},
     {"ERROR_DIR_DATA", "\u6307\u5b9a\u7684\u8cc7\u6599\u76ee\u9304\u7121\u6548."},
     {"ERROR_INSTALL_GENERAL", "\u9032\u884c\u5f8c\u7e8c\u5b89\u88dd\u8655\u7406\u6642\u767c\u751f\u932f\u8aa4"},
     {"ERROR_POST_CREATE_GENERAL", "\u9032\u884c\u5efa\u7acb\u8cc7\u6599\u5eab\u5f8c\u7e8c\u8655\u7406\u6642\u767c\u751f\u932f\u8aa4"},
     {"ERROR_EXIT", "\u6b63\u5728\u7d50\u675f Database Vault \u7d44\u614b\u8f14\u52a9\u7a0b\u5f0f"},
     {"ERROR_TASK_GENERAL", "\u57f7\u884c\u5de5\u4f5c\u6642\u767c\u751f\u932f\u8aa4"},
     {"ERROR_ENABLE_GENERAL", "\u555f\u7528 Database Vault \u4fdd\u8b77\u8655\u7406\u6642\u767c\u751f\u932f\u8aa4"},
     {"ERROR_DISABLE_GENERAL", "\u505c\u7528 Database Vault \u4fdd\u8b77\u8655\u7406\u6642\u767c\u751f\u932f\u8aa4"},
     {"ERROR_LISTENER_FILE_NOT_FOUND", "\u627e\u4e0d\u5230\u76e3\u807d\u5668\u6a94\u6848"},
     {"ERROR_LISTENER_GENERAL", "\u4fdd\u8b77\u8cc7\u6599\u5eab\u76e3\u807d\u5668\u6642\u767c\u751f\u932f\u8aa4"},
     {"ERROR_SQLNET_FILE_NOT_FOUND", "\u627e\u4e0d\u5230 SQL*Net \u6a94\u6848"},
     {"ERROR_SQLNET_GENERAL", "\u4fdd\u8b77 SQL*Net \u7d44\u614b\u6642\u767c\u751f\u932f\u8aa4"},
     {"ERROR_HARDEN_PRIVILEGES", "\u5f37\u5316\u6b0a\u9650\u7ba1\u7406\u6642\u767c\u751f\u932f\u8aa4"},
     {"ERROR_UNHARDEN_PRIVILEGES", "\u53d6\u6d88\u5f37\u5316\u6b0a\u9650\u7ba1\u7406\u6642\u767c\u751f\u932f\u8aa4"},
     {"ERROR_DVA_ORACLE_HOME", "\u672a\u6307\u5b9a\u5efa\u7f6e\u7684\u300cOracle \u672c\u4f4d\u76ee\u9304\u300d"},
     {"ERROR_DVA_SERVICE", "\u672a\u6307\u5b9a Oracle \u670d\u52d9\u540d\u7a31\u6216 JDBC URL"},
     {"ERROR_DVA_JDBC", "\u7121\u6548\u7684 Oracle JDBC URL"},
     {"ERROR_DVA_OC4J_HOME", "\u907a\u6f0f\u6216\u7121\u6548\u7684 Oracle OC4J \u672c\u4f4d\u76ee\u9304"},
     {"ERROR_DVA_INSTANCE_HOME", "\u907a\u6f0f\u6216\u7121\u6548\u7684 Oracle OC4J \u57f7\u884c\u8655\u7406\u672c\u4f4d\u76ee\u9304"},
     {"ERROR_DVSYS_CHECK", "DVSYS \u5e33\u6236\u7684\u7d50\u679c\u6aa2\u67e5\u7121\u6548"},
	};

}
