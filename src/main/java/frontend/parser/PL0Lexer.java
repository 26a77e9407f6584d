/*
 * Turns a character stream into tokens one call at a time: nextToken skips white space, then reads
 * a run of digits as NUMBER, a letter followed by letters or digits as a keyword or IDENT, or else
 * an operator of one or two characters. peek looks one character ahead without consuming it, while
 * read consumes it and keeps line and column up to date, so each token's position is taken before
 * its first character is read.
 */
package frontend.parser;

import antlr.CommonToken;
import antlr.NoViableAltForCharException;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.TokenStreamRecognitionException;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * The scanner for PL0: turns the characters of the source into the tokens
 * of PL0TokenTypes for the PL0Parser. White space is skipped; each token
 * carries its line and column.
 */
public class PL0Lexer implements TokenStream, PL0TokenTypes {

  /**Keywords and operators, and their token types.*/
  private static final String[] FIXED_TEXTS = {
    "CONST", "VAR", "PROCEDURE", "CALL", "BEGIN", "END", "IF", "THEN", "WHILE", "DO", "ODD",
    ":=", "+", "-", "*", "/", "=", "#", "<", "<=", ">", ">=", "?", "!", ".", ",", ";", "(", ")"};
  /**
   * Matched to FIXED_TEXTS by index, so both arrays must gain or lose entries at the same
   * position.
   */
  private static final int[] FIXED_TYPES = {
    LITERAL_CONST, LITERAL_VAR, LITERAL_PROCEDURE, LITERAL_CALL, LITERAL_BEGIN, LITERAL_END,
    LITERAL_IF, LITERAL_THEN, LITERAL_WHILE, LITERAL_DO, LITERAL_ODD,
    ASSIGNOP, PLUS, MINUS, TIMES, OVER, EQUALS, DIAMOND, LT, LEQ, GT, GEQ,
    QUESTION, EXCLAM, DOT, COMMA, SEMICOLON, LPAREN, RPAREN};

  private BufferedReader input;
  /**Position of the next character to be read.*/
  private int line=1;
  private int column=1;

  public PL0Lexer(BufferedReader input){
    this.input=input;
  }

  public Token nextToken() throws TokenStreamException {
    try {
      while(Character.isWhitespace(peek()))
        read();
      // Taken after the white space is skipped, so a token reports where its own first character
      // stands.
      int tokenLine=line;
      int tokenColumn=column;
      int c=peek();
      String text="";
      int type;
      if(c==-1)
        type=Token.EOF_TYPE;
      else if(Character.isDigit(c)){
        while(Character.isDigit(peek()))
          text+=read();
        type=NUMBER;
      }else if(Character.isLetter(c)){
        while(Character.isLetterOrDigit(peek()))
          text+=read();
        // The match is exact, so BEGIN gives LITERAL_BEGIN while begin stays an IDENT.
        type=fixedType(text,IDENT);
      }else{
        text+=read();
        // Only ':', '<' and '>' take a following '=': "<=" gives LEQ, "<" before a space stays LT,
        // and a lone ':' matches nothing and is rejected below.
        if(peek()=='=' && (c==':' || c=='<' || c=='>'))
          text+=read();
        type=fixedType(text,-1);
        if(type==-1)
          throw new TokenStreamRecognitionException(
              new NoViableAltForCharException((char)c,null,tokenLine,tokenColumn));
      }
      CommonToken token=new CommonToken(type,text);
      token.setLine(tokenLine);
      token.setColumn(tokenColumn);
      return token;
    } catch(IOException e) {
      throw new TokenStreamIOException(e);
    }
  }

  private int fixedType(String text, int otherwise){
    for(int i=0;i<FIXED_TEXTS.length;i++)
      if(FIXED_TEXTS[i].equals(text))
        return FIXED_TYPES[i];
    return otherwise;
  }

  private int peek() throws IOException {
    input.mark(1);
    int c=input.read();
    input.reset();
    return c;
  }

  /**
   * Each call in nextToken comes after peek has seen a character, so the cast never meets -1.
   */
  private char read() throws IOException {
    int c=input.read();
    if(c=='\n'){
      line++;
      column=1;
    }else
      column++;
    return (char)c;
  }
}
