// Lexer of the telnet console. Token types come from gardatix_mobile_telnetParser (imports/gardatix_mobile_telnet.tokens).
lexer grammar gardatix_mobile_telnetLexer;

options {
    language = Java;
    tokenVocab = gardatix_mobile_telnet;
}

@header {
package com.gardatix.mobile.android.telnet;
}

ACTIVATE : A C T I V A T E ;
COMMAND_ACCELROTATE : A C C E L R O T A T E ;
COMMAND_CONSUME_BETA_PURCHASE : C O N S U M E B E T A P U R C H A S E ;
COMMAND_DF : D F ;
COMMAND_DISABLE_DOWNLOAD_LOG : D I S A B L E D O W N L O A D L O G ;
COMMAND_DLDINFO : D L D I N F O ;
COMMAND_ENABLE_DOWNLOAD_LOG : E N A B L E D O W N L O A D L O G ;
COMMAND_FEATURES : F E A T U R E S ;
COMMAND_HELP : H E L P ;
COMMAND_NETCFG : N E T C F G ;
COMMAND_NETSTAT : N E T S T A T ;
COMMAND_REFRESH : P R O J E C T R E F R E S H ;
COMMAND_RFCCOMPLIANT : R F C C O M P L I A N T T L S ;
COMMAND_SIPDEFAULTRING : S I P D E F A U L T R I N G ;
COMMAND_START_RECV_DISPLAY_LIST : S T A R T R E C E I V E D I S P L A Y L I S T ;
COMMAND_STOP_RECV_DISPLAY_LIST : S T O P R E C E I V E D I S P L A Y L I S T ;
COMMAND_TYPE_LOCAL_MANIFEST : COMMAND_TYPE (' ' | '\t')+ COMMAND_LOCAL_MANIFEST ;
fragment COMMAND_TYPE : T Y P E ;
fragment COMMAND_LOCAL_MANIFEST : L O C A L '_' M A N I F E S T '.' X M L ;
COMMAND_VERINFO : V E R I N F O ;
COMMAND_VERSION : V E R ;
COMMAND_WEBPORT : W E B P O R T ;
COMMAND_XA : X A ;
CTR_C : '\u0003' ;
DASH_C : '-' C ;
DASH_J : '-' J ;
DASH_N : '-' N ;
DEBUG : D E B U G ;
// telnetd-x hands Enter over as '\n'; the parser fires a command on a NEWLINE whose text is "\r"
NEWLINE : ('\r' | '\n') { setText("\r"); } ;
NUMBER : ('0'..'9')+ ;
OFF_NO_CASE : O F F ;
ON_NO_CASE : O N ;
PING : P I N G ;
TEXT : ~(' ' | '\t' | '\r' | '\n' | '\u0003')+ ;
WS : (' ' | '\t')+ { $channel = HIDDEN; } ;

fragment A : 'a' | 'A' ;
fragment B : 'b' | 'B' ;
fragment C : 'c' | 'C' ;
fragment D : 'd' | 'D' ;
fragment E : 'e' | 'E' ;
fragment F : 'f' | 'F' ;
fragment G : 'g' | 'G' ;
fragment H : 'h' | 'H' ;
fragment I : 'i' | 'I' ;
fragment J : 'j' | 'J' ;
fragment K : 'k' | 'K' ;
fragment L : 'l' | 'L' ;
fragment M : 'm' | 'M' ;
fragment N : 'n' | 'N' ;
fragment O : 'o' | 'O' ;
fragment P : 'p' | 'P' ;
fragment Q : 'q' | 'Q' ;
fragment R : 'r' | 'R' ;
fragment S : 's' | 'S' ;
fragment T : 't' | 'T' ;
fragment U : 'u' | 'U' ;
fragment V : 'v' | 'V' ;
fragment W : 'w' | 'W' ;
fragment X : 'x' | 'X' ;
fragment Y : 'y' | 'Y' ;
fragment Z : 'z' | 'Z' ;
